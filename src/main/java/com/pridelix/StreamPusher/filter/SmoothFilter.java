/*
 * Smoothing pass on the shared GLFilter base, with a fixed pass-through vertex shader and a
 * fragment shader chosen by the caller. onInit looks up three uniforms and sets params once.
 * Output-size changes set singleStepOffset, and setLevel sets the single param strength.
 */
package com.pridelix.StreamPusher.filter;

import android.opengl.GLES20;

import com.pridelix.StreamPusher.filter.gl.GLFilter;

public class SmoothFilter extends GLFilter {

    private int paramsLocation, singleStepOffsetLocation;
    private int paramLocation;

    public SmoothFilter(String fragmentShader) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", fragmentShader);
    }

    private void setImageSize(final float width, final float height) {
        // A step of two pixels in texture space: a 1280-wide output gives 2/1280 ≈ 0.00156.
        setFloatVec2(singleStepOffsetLocation, new float[]{2.0f / width, 2.0f / height});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInit() {
        super.onInit();
        singleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
        paramsLocation = GLES20.glGetUniformLocation(getProgram(), "params");
        paramLocation = GLES20.glGetUniformLocation(getProgram(), "param");

        // These params values are set once at init, and nothing here changes them later.
        setFloatVec4(paramsLocation, new float[]{0.6f, 0.8f, 0.25f, 0.25f});
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        setImageSize(width, height);
    }

    @Override
    public void setLevel(int level) {
        // The level is scaled by 0.7: level 5 gives 3.5 and a uniform value of 0.35, and level 14
        // gives 9.8 and 0.98.
        float param = 0.7f * level;

        // From level 15 the scaled value reaches 10 or more and param is fixed at 0.7; zero or
        // negative levels give 0.
        if (param < 10) {
            setFloat(paramLocation, (0.1f * param) > 0 ? 0.1f * param : 0);
        } else {
            setFloat(paramLocation, 0.7f);
        }
    }
}
