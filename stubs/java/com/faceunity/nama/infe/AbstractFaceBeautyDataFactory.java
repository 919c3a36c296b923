package com.faceunity.nama.infe;

import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.FaceBeautyFilterBean;
import com.faceunity.nama.entity.ModelAttributeData;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for the FaceUnity Nama UI module's AbstractFaceBeautyDataFactory: the data source of the skin, shape and filter panels. */
public abstract class AbstractFaceBeautyDataFactory {
    public abstract void enableFaceBeauty(boolean enable);

    public abstract ArrayList<FaceBeautyFilterBean> getBeautyFilters();

    public abstract int getCurrentFilterIndex();

    public abstract boolean getFaceBeautyEnable();

    public abstract HashMap<String, ModelAttributeData> getModelAttributeRange();

    public abstract double getParamIntensity(String name);

    public abstract ArrayList<FaceBeautyBean> getShapeBeauty();

    public abstract ArrayList<FaceBeautyBean> getSkinBeauty();

    public abstract void onFilterSelected(String name, double intensity, int position);

    public abstract void setCurrentFilterIndex(int index);

    public abstract void updateFilterIntensity(double intensity);

    public abstract void updateParamIntensity(String name, double value);
}
