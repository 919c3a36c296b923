package com.faceunity.core.model.prop;

import com.faceunity.core.entity.FUBundleData;

/** Stand-in for FaceUnity Nama's Prop: an effect bundle the renderer can load. */
public abstract class Prop {
    public final FUBundleData controlBundle;

    protected Prop(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }
}
