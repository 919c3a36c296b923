package com.faceunity.nama.infe;

import com.faceunity.nama.entity.PropBean;

import java.util.ArrayList;

/** Stand-in for the FaceUnity Nama UI module's AbstractPropDataFactory: the sticker panel's data source. */
public abstract class AbstractPropDataFactory {
    public abstract int getCurrentPropIndex();

    public abstract ArrayList<PropBean> getPropBeans();

    public abstract void onItemSelected(PropBean bean);

    public abstract void setCurrentPropIndex(int index);
}
