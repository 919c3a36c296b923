/*
 * Chains GLFilters. Init, destroy, size changes and draws are forwarded to every stage in list
 * order, and each draw feeds the previous stage's output texture to the next.
 */
package com.pridelix.StreamPusher.filter.gl;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/** Runs filters one after another, each reading the texture the one before wrote. */
public class FilterGroupBase extends GLFilter {
    protected List<GLFilter> filters;

    public FilterGroupBase(List<GLFilter> filters) {
        // Copied, so later changes to the caller's list don't alter the chain.
        this.filters = new ArrayList<>(filters);
    }

    public void setFilters(List<GLFilter> filters) {
        // Only swaps the list: new stages are not initialized and old ones are not destroyed here.
        this.filters = new ArrayList<>(filters);
    }

    @Override
    public void onInit() {
        super.onInit();
        for (GLFilter filter : filters) filter.init();
    }

    @Override
    public void onDestroy() {
        for (GLFilter filter : filters) filter.destroy();
        super.onDestroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // super is not called, so the group only records the size and makes no framebuffer of its
        // own; the stages make theirs.
        setOutputSize(width, height);
        for (GLFilter filter : filters) filter.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDisplaySizeChanged(int width, int height) {
        super.onDisplaySizeChanged(width, height);
        for (GLFilter filter : filters) filter.onDisplaySizeChanged(width, height);
    }

    @Override
    public int onDrawFrame(int textureId, FloatBuffer cube, FloatBuffer texCoords) {
        // An empty list returns the input; a stage that is not ready returns its input too, so the
        // chain passes it on.
        int tex = textureId;
        for (GLFilter filter : filters) tex = filter.onDrawFrame(tex, cube, texCoords);
        return tex;
    }

    public int onDrawFrame(int textureId) {
        return onDrawFrame(textureId, cubeBuffer, textureBuffer);
    }
}
