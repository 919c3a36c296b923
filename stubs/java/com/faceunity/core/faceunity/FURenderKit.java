package com.faceunity.core.faceunity;

import com.faceunity.core.model.prop.PropContainer;

import config.BeautyConfig;

/**
 * Stand-in for FaceUnity Nama's FURenderKit: the renderer's state (tracking settings, loaded props). No frame is ever
 * rendered: the native renderer cannot load here and its licence is never accepted (see FURenderManager).
 */
public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private final FUAIController aiController = new FUAIController();
    private final PropContainer propContainer = new PropContainer();
    private BeautyConfig faceBeauty;

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public FUAIController getFUAIController() {
        return aiController;
    }

    public PropContainer getPropContainer() {
        return propContainer;
    }

    public BeautyConfig getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(BeautyConfig faceBeauty) {
        this.faceBeauty = faceBeauty;
    }
}
