package com.faceunity.nama.entity;

/** Stand-in for the FaceUnity Nama UI module's ModelAttributeData: the default and range of one beauty item. */
public class ModelAttributeData {
    private final double standard;
    private final double minRange;
    private final double maxRange;

    public ModelAttributeData(double standard, double minRange, double maxRange) {
        this.standard = standard;
        this.minRange = minRange;
        this.maxRange = maxRange;
    }
}
