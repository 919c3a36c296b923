package com.faceunity.nama.entity;

/** Stand-in for the FaceUnity Nama UI module's FaceBeautyBean: one skin or shape item of the beauty panels. */
public class FaceBeautyBean {
    private final String key;

    public FaceBeautyBean(String key) {
        this.key = key;
    }
}
