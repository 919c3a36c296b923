/*
 * A GLFilter that never owns a framebuffer: it draws into whatever target and viewport the caller
 * bound, with blending on for that one draw only.
 */
package com.pridelix.StreamPusher.filter.gl;

/** Draws a texture as it is into the framebuffer bound now, blending (premultiplied alpha) over what is there. */
public class StickerRenderer extends GLFilter {
    public StickerRenderer() {
        drawToFramebuffer = false;
    }

    public StickerRenderer(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        drawToFramebuffer = false;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // Only records the size, so no framebuffer is allocated.
        setOutputSize(width, height);
    }

    @Override
    public int onDrawFrame(int textureId, java.nio.FloatBuffer cube, java.nio.FloatBuffer texCoords) {
        android.opengl.GLES20.glEnable(android.opengl.GLES20.GL_BLEND);
        // The source color is added as is and the destination is scaled by one minus source alpha,
        // which suits colors already multiplied by their alpha.
        android.opengl.GLES20.glBlendFunc(android.opengl.GLES20.GL_ONE, android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA);
        int tex = super.onDrawFrame(textureId, cube, texCoords);
        // Blending is turned off again so later stages draw opaque.
        android.opengl.GLES20.glDisable(android.opengl.GLES20.GL_BLEND);
        return tex;
    }
}
