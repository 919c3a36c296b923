package com.faceunity.nama.entity;

/** Stand-in for the FaceUnity Nama UI module's FaceBeautyFilterBean: a filter of the filter panel and its intensity. */
public class FaceBeautyFilterBean {
    private final String key;
    private double intensity;

    public FaceBeautyFilterBean(String key, double intensity) {
        this.key = key;
        this.intensity = intensity;
    }

    public String getKey() {
        return key;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }
}
