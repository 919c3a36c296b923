package com.pridelix.StreamPusher.rtc;

/** Draws three I420 plane textures into the current surface. */
public class j_2 {
    private final GlPrograms programs = new GlPrograms();

    public void a(int[] yuvTextures, float[] texMatrix, int x, int y, int width, int height) {
        programs.draw(GlPrograms.YUV, yuvTextures, texMatrix, x, y, width, height);
    }

    public void release() {
        programs.release();
    }
}
