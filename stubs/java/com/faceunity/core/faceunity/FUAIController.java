package com.faceunity.core.faceunity;

/** Stand-in for FaceUnity Nama's FUAIController: the tracking settings (how many faces or bodies to track). */
public class FUAIController {
    private int maxFaces = 1;

    public void setMaxFaces(int maxFaces) {
        this.maxFaces = maxFaces;
    }

}
