package com.faceunity.core.entity;

/** Stand-in for FaceUnity Nama's FUBundleData: an effect bundle named by its asset path. */
public class FUBundleData {
    public final String path;

    public FUBundleData(String path) {
        this.path = path;
    }
}
