/*
 * Sharpening pass on the shared GLFilter base. After the program is built, it writes a sharpness
 * strength to distanceNormalizationFactor. It sets singleStepOffset either from the output size or
 * from a level, and whichever call came last wins.
 */
package com.pridelix.StreamPusher.filter;

import android.opengl.GLES20;

import com.pridelix.StreamPusher.filter.gl.GLFilter;

public class SharpenFilter extends GLFilter {
    private int distanceNormalizationLocation;
    private int singleStepOffsetLocation;
    private float sharpness;

    public SharpenFilter(float sharpness, String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        this.sharpness = sharpness;
    }

    public SharpenFilter(String vertexShader, String fragmentShader) {
        // Default strength is 2.6.
        this(2.6f, vertexShader, fragmentShader);
    }

    /**
     * Needs the program created by super.onInit, so onInit calls it afterwards.
     */
    public void initLocations() {
        this.distanceNormalizationLocation = GLES20.glGetUniformLocation(getProgram(), "distanceNormalizationFactor");
        this.singleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");

        setFloat(distanceNormalizationLocation, sharpness);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setImageSize(final float width, final float height) {
        // A step of two pixels in texture space: a 720-wide output gives 2/720 ≈ 0.00278, and a
        // zero size gives infinity rather than an exception.
        setFloatVec2(singleStepOffsetLocation, new float[]{2.0f / width, 2.0f / height});
    }

    @Override
    public void onInit() {
        super.onInit();
        initLocations();
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        setImageSize(width, height);
    }

    @Override
    public void setLevel(int level) {
        // Levels below 10 scale linearly, so 5 gives 0.002 per axis; 10 and above stay at 0.004,
        // the value level 10 would give anyway.
        if (level < 10) {
            setFloatVec2(singleStepOffsetLocation, new float[]{0.0004f * level, 0.0004f * level});
        } else {
            setFloatVec2(singleStepOffsetLocation, new float[]{0.004f, 0.004f});
        }
    }
}
