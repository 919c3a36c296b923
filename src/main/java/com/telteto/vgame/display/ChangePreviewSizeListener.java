package com.telteto.vgame.display;

/** Told when the camera preview takes a new size, possibly on the render thread. */
public interface ChangePreviewSizeListener {
    void onChangePreviewSize(int width, int height);
}
