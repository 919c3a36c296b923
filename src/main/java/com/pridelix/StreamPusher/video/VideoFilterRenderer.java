/*
 * Draws a camera texture in two GL passes. baseFilter applies the caller's texture matrix,
 * optionally flipped vertically, and renders into a new texture. An optional style filter from
 * GPUImageFilterFactory then draws that texture with fixed vertex and texture coordinates.
 * initFilter swaps the style filter and falls back to type 0 when creation fails, and setSize
 * pushes display and output sizes to both filters.
 */
package com.pridelix.StreamPusher.video;

import android.content.Context;
import android.opengl.Matrix;

import com.pridelix.StreamPusher.filter.core.BaseFilter;
import com.pridelix.StreamPusher.filter.gl.CoordinateUtil;
import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.filter.gl.Rotation;
import com.pridelix.StreamPusher.filter.style.GPUImageFilterFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VideoFilterRenderer {

    private GLFilter filter = null;
    private GPUImageFilterFactory wsFilter = null;

    private int filterType = 0;

    private int displayWidth = 0;
    private int displayHeight = 0;
    private int outputWidth = 0;
    private int outputHeight = 0;
    private BaseFilter baseFilter;

    private FloatBuffer vertexBuffer;    //顶点坐标Buffer
    private FloatBuffer textureBuffer;    //纹理坐标Buffer
    /**
     * Direct buffers in native byte order, 4 bytes per float, as GL vertex attribute arrays need.
     * The texture coordinates come from rotatedTextureCoords(Rotation.NORMAL, false, true).
     */
    public VideoFilterRenderer() {
        baseFilter = new BaseFilter();
        this.wsFilter = new GPUImageFilterFactory("wsfilter");
        vertexBuffer = ByteBuffer.allocateDirect(CoordinateUtil.VERTICES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(CoordinateUtil.VERTICES)
                .position(0);
        textureBuffer = ByteBuffer.allocateDirect(CoordinateUtil.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(CoordinateUtil.rotatedTextureCoords(Rotation.NORMAL,false,true)).position(0);
    }

    /**
     * Destroys any previous style filter, then creates the requested one. An unknown type falls
     * back to 0, and filterType records the type actually in use. Returns -1 when the created
     * filter did not initialize, otherwise 0.
     */
    public int initFilter(int filterType, Context context) {
        this.filterType = filterType;
        if (this.filter != null) {
            this.filter.destroy();
            this.filter = null;
        }
        baseFilter.onOutputSizeChanged(outputWidth,outputHeight);
        this.filter = this.wsFilter.createFilter(this.filterType, context);
        if (this.filter == null) {
            this.filterType = 0;
            this.filter = this.wsFilter.createFilter(0, context);
        }
        if (this.filter != null) {
            this.filter.init();
            this.filter.onDisplaySizeChanged(this.displayWidth, this.displayHeight);
            this.filter.onOutputSizeChanged(this.outputWidth, this.outputHeight);
        }
        baseFilter.onDisplaySizeChanged(displayWidth,displayHeight);

        // A null filter, even when type 0 also failed, counts as success.
        if (this.filter != null && !this.filter.isInitialized()) {
            return -1;
        }
        return 0;
    }

    public int getFilterType() {
        return filterType;
    }

    public void init() {
        baseFilter.init();
    }

    /**
     * texMatrix is cloned so the flip never changes the caller's array. Returns the style filter's
     * output texture, or baseFilter's texture when there is no style filter.
     */
    public int drawFrame(int textureId, boolean flipVertical, float[] texMatrix) {
        texMatrix = texMatrix.clone();
        if (flipVertical) {
            flipVertically(texMatrix);
        }
        baseFilter.setTextureMatrix(texMatrix);//旋转原始纹理
        int encodeFilterInputTexId = baseFilter.drawToTexture(textureId);//根据调整生成新的纹理

        if(filter!=null){
            textureId = filter.onDrawFrame(encodeFilterInputTexId, vertexBuffer, textureBuffer);
        }else {
            textureId = encodeFilterInputTexId;
        }
        return textureId;
    }

    /**
     * Destroys baseFilter, then the style filter, and drops the coordinate buffers and the
     * factory.
     */
    public synchronized void release() {
        if (this.baseFilter != null) {
            this.baseFilter.destroy();
            this.baseFilter = null;
        }
        if (this.filter != null) {
            this.filter.destroy();
            this.filter = null;
        }
        if (vertexBuffer != null) {
            vertexBuffer.clear();
            vertexBuffer = null;
        }

        if(textureBuffer != null){
            textureBuffer.clear();
            textureBuffer = null;
        }

        wsFilter = null;
    }

    public void setFilterLevel(int level) {
        if (this.filter != null) {
            this.filter.setLevel(level);
        }
    }

    /**
     * Does nothing when both sizes are unchanged. Otherwise it re-initializes the style filter and
     * pushes the new sizes, giving baseFilter the output size before the display size, as
     * initFilter does.
     */
    public void setSize(int displayW, int displayH, int width, int height) {
        if (this.outputWidth == width && this.outputHeight == height) {
            if (this.displayWidth == displayW && this.displayHeight == displayH) {
                return;
            }
        }
        this.displayWidth = displayW;
        this.displayHeight = displayH;
        this.outputWidth = width;
        this.outputHeight = height;

        baseFilter.onOutputSizeChanged(outputWidth,outputHeight);

        if (this.filter != null) {
            this.filter.init();
            this.filter.onDisplaySizeChanged(this.displayWidth, this.displayHeight);
            this.filter.onOutputSizeChanged(this.outputWidth, this.outputHeight);
        }
        baseFilter.onDisplaySizeChanged(displayWidth,displayHeight);

    }

    /**
     * Mirrors texture coordinates around v = 0.5 by moving to the center, scaling y by -1 and
     * moving back, so v becomes 1 - v. For example, 0.2 maps to 0.8.
     */
    private void flipVertically(float[] texMatrix){
        Matrix.translateM(texMatrix, 0, 0.5f, 0.5f, 0);
        Matrix.scaleM(texMatrix, 0, 1, -1, 1);
        Matrix.translateM(texMatrix, 0, -0.5f, -0.5f, 0);
    }
}
