package com.faceunity.core.model.prop.sticker;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.prop.Prop;

/** Stand-in for FaceUnity Nama's Sticker prop. */
public class Sticker extends Prop {
    public Sticker(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
