/*
 * Applies an optional named style filter to a video frame texture, drawing it over a full-screen
 * quad whose texture coordinates are flipped vertically. The filter is loaded on demand through a
 * factory. The renderer caches display size, output size and level, so a newly loaded filter
 * receives them at once, and setSize and setLevel push later changes into the current filter. With
 * no filter loaded, applyFilter returns the input texture id unchanged, so its result can be used
 * as the next texture to draw either way.
 */
package com.pridelix.StreamPusher.video;

import android.content.Context;

import com.pridelix.StreamPusher.filter.gl.CoordinateUtil;
import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.filter.gl.Rotation;
import com.pridelix.StreamPusher.filter.style.GPUImageFilterFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 类描述：视频帧滤镜渲染
 */
public class FilterRenderer {

    /**
     * Current filter; null until setFilter loads one, after a failed load, and after release.
     */
    private GLFilter filter = null;
    private GPUImageFilterFactory filterFactory = null;
    private String filterName = null;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private int displayWidth = 0;
    private int displayHeight = 0;
    private int outputWidth = 0;
    private int outputHeight = 0;
    /**
     * Effect level kept here and applied to each filter that setFilter loads; it stays 5 until
     * setLevel changes it.
     */
    private int level = 5;

    /**
     * 初始化渲染
     */
    public FilterRenderer(VideoConfig config) {
        filterFactory = new GPUImageFilterFactory("wsfilter");
        // Direct buffers in native byte order, 4 bytes per float, as GL vertex attribute pointers
        // need; the position is reset to 0 so drawing reads from the start.
        vertexBuffer = ByteBuffer.allocateDirect(CoordinateUtil.CUBE_VERTICES.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(CoordinateUtil.CUBE_VERTICES).position(0);
        textureBuffer = ByteBuffer.allocateDirect(CoordinateUtil.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // 纹理坐标：不旋转，垂直翻转
        textureBuffer.put(CoordinateUtil.rotatedTextureCoords(Rotation.NORMAL, false, true)).position(0);
    }

    /**
     * 视频帧滤镜渲染
     *
     * @param textureId 纹理id
     */
    public int applyFilter(int textureId) {
        // Returns the filter's output texture id when a filter exists, else passes the input id
        // through.
        if (filter != null) {
            return filter.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        }
        return textureId;
    }

    public int getLevel() {
        return level;
    }

    public String getFilterName() {
        return filterName;
    }

    /**
     * 设置视频帧滤镜
     *
     * @param name    滤镜名
     * @param context 上下文
     * @return 错误码
     */
    public int setFilter(String name, Context context) {
        int errorCode = 0;
        // A non-null name equal to the cached one reloads nothing and returns 0, while a null name
        // always falls through and reloads.
        if (name != null && name.equals(filterName)) {
            return errorCode;
        }
        // The name is cached before loading, so if the factory returns null, asking for the same
        // name again returns 0 without retrying.
        filterName = name;
        if (filter != null) {
            filter.destroy();
            filter = null;
        }
        filter = filterFactory.loadStyleFilter(name, context);
        if (filter != null) {
            filter.init();
            filter.onDisplaySizeChanged(displayWidth, displayHeight);
            filter.onOutputSizeChanged(outputWidth, outputHeight);
            filter.setLevel(level);
        }
        // Gives -1 only when a filter was loaded but did not initialise; no filter at all still
        // yields 0.
        if (filter != null && !filter.isInitialized()) {
            errorCode = -1;
        }
        return errorCode;
    }

    /**
     * 设置滤镜效果等级
     *
     * @param level 等级
     */
    public void setLevel(int level) {
        this.level = level;
        if (filter != null) {
            filter.setLevel(level);
        }
    }

    /**
     * 释放
     */
    public synchronized void release() {
        if (filter != null) {
            filter.destroy();
            filter = null;
        }
        if (vertexBuffer != null) {
            vertexBuffer.clear();
            vertexBuffer = null;
        }
        if (textureBuffer != null) {
            textureBuffer.clear();
            textureBuffer = null;
        }
        filterFactory = null;
    }

    public void setSize(int dW, int dH, int oW, int oH) {
        // Re-initialises the filter and pushes both sizes only when at least one of the four
        // values changed.
        if (displayWidth != dW || displayHeight != dH || outputWidth != oW || outputHeight != oH) {
            displayWidth = dW;
            displayHeight = dH;
            outputWidth = oW;
            outputHeight = oH;
            if (filter != null) {
                filter.init();
                filter.onDisplaySizeChanged(displayWidth, displayHeight);
                filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        }
    }
}
