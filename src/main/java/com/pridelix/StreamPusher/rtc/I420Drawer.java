package com.pridelix.StreamPusher.rtc;

/** Draws three I420 plane textures into the current surface. */
public class I420Drawer {
    private final GlPrograms programs = new GlPrograms();

    public void drawYuv(int[] yuvTextures, float[] texMatrix, int x, int y, int width, int height) {
        programs.draw(GlPrograms.YUV, yuvTextures, texMatrix, x, y, width, height);
    }

    public void release() {
        programs.release();
    }
}
