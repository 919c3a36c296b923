/*
 * Turns GL camera textures into I420 YUV planes for a pre-process handler, and can draw those
 * planes back to a texture. onVideoFrame sizes the shared frameHolder from the config, reads the
 * texture into rgbBuffer with a YuvGlDrawer, converts ABGR to I420 in a pooled Packet, and splits
 * it into the Y, U and V buffers that are handed to the handler. renderFrame later uploads the
 * same three buffers as textures and draws them through a YuvFilter. setSurfaceView must be called
 * before the first frame, because the drawer takes its EGL context from the surface view.
 */
package com.pridelix.StreamPusher.video;

import android.media.ImageReader;
import android.opengl.GLES20;
import android.view.Surface;

import com.pridelix.StreamPusher.filter.gl.YuvFilter;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.rtc.EglContextHolder;
import com.pridelix.StreamPusher.rtc.EglContextHolder2;
import com.pridelix.StreamPusher.rtc.TextureFactory;
import com.pridelix.StreamPusher.rtc.VideoRenderer;
import com.pridelix.StreamPusher.rtc.YuvGlDrawer;
import com.pridelix.StreamPusher.rtc.YuvTextureRenderer;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;

public class YuvPreProcessor {
    /**
     * I420 holds width*height luma bytes plus two quarter-size chroma planes. For 640x480 that is
     * 307200 + 2*76800 = 460800 bytes, and the RGBA size is 640*480*4 = 1228800.
     */
    private int yuvSize = 0;
    private int rgbaSize = 0;
    private ByteBuffer rgbBuffer = null;
    private ImageReader imageReader = null;
    private Surface surface = null;
    private boolean enabled = true;
    private SPManager.PreProcessHandler preProcessHandler;
    private VideoConfig config;
    private VideoDrawFilter imageProcessor = null;
    private ByteBuffer yPlane = null;
    private ByteBuffer uPlane = null;
    private ByteBuffer vPlane = null;
    private YuvFilter yuvFilter;

    /**
     * Created on the first draw and holds one texture each for Y, U and V. release deletes all
     * three.
     */
    private int[] textureIds = null;
    private final YuvTextureRenderer.YuvTextureSet textureUploader = new YuvTextureRenderer.YuvTextureSet();
    private VideoRenderer.VideoFrame frameHolder = new VideoRenderer.VideoFrame();

    public YuvPreProcessor(VideoConfig config) {
        this.config = config;
        int size = config.width * config.height;
        yuvSize = size * 3 / 2;
        rgbaSize = size * 4;
        rgbBuffer = ByteBuffer.allocateDirect(rgbaSize);

        new EglContextHolder2();
    }

    /**
     * Strides of width, width/2 and width/2 match I420's half-width chroma planes. The planes must
     * already have been filled by dispatchYuv, so onVideoFrame has to run first.
     */
    public int renderFrame() {
        frameHolder.setYuvData(frameHolder.width, frameHolder.height, 0,
                new int[]{frameHolder.width, frameHolder.width / 2, frameHolder.width / 2},
                new ByteBuffer[]{yPlane, uPlane, vPlane}, null);
        return drawYuvFrame(frameHolder);
    }


    /**
     * Frees the filter, textures, drawer, reader and surface, and nulls each one so that a later
     * use recreates it. After the drawer is released, switchCurrent is called on the surface view.
     * clear() only resets position and limit, so the byte buffers are kept.
     */
    public synchronized void release() {
        if (imageProcessor != null) {
            imageProcessor.release();
            imageProcessor = null;
        }
        if (yuvFilter != null) {
            yuvFilter.destroy();
            yuvFilter = null;
        }
        if (textureIds != null) {
            GLES20.glDeleteTextures(3, textureIds, 0);
            textureIds = null;
        }
        if (yuvDrawer != null) {
            yuvDrawer.release();
            yuvDrawer = null;
            surfaceView.switchCurrent();
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (rgbBuffer != null) {
            rgbBuffer.clear();
        }
        if (yPlane != null) {
            yPlane.clear();
            uPlane.clear();
            vPlane.clear();
        }
    }

    public boolean hasPreProcessHandler() {
        return preProcessHandler != null;
    }

    /**
     * Makes the textures and the filter on first use and sizes the filter to that first frame.
     * Later size changes do not resize it. A RuntimeException is logged and 0 is returned instead
     * of a texture result.
     */
    private int drawYuvFrame(VideoRenderer.VideoFrame frame) {
        try {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (textureIds == null) {
                textureIds = new int[3];
                for (int i = 0; i < 3; i++) {
                    textureIds[i] = TextureFactory.generateTexture(GLES20.GL_TEXTURE_2D);
                }
            }
            textureUploader.uploadYuvData(textureIds, frame.width, frame.height, frame.yuvStrides, frame.yuvPlanes);
            if (yuvFilter == null) {
                yuvFilter = new YuvFilter();
                yuvFilter.init();
                yuvFilter.onOutputSizeChanged(frame.width, frame.height);
                yuvFilter.onDisplaySizeChanged(frame.width, frame.height);
            }
            return yuvFilter.draw(textureIds);
        } catch (RuntimeException e) {
            ALog.e("YuvPreProcessor", "drawYuv failed", e);
            return 0;
        }
    }

    private void convertToYuv(int textureId, int width, int height, float[] matrix, long timestamp) {
        // Rewound so the drawer writes from the start of the buffer.
        rgbBuffer.rewind();
        if (yuvDrawer == null) {
            yuvDrawer = new YuvGlDrawer(surfaceView.getEglContext(), false);
        }
        yuvDrawer.drawToBuffer(rgbBuffer, width, height, width,
                textureId, matrix);
        surfaceView.switchCurrent();
        if (yuvConvertor == null) {
            yuvConvertor = new YuvConvertor();
        }
        // Rewound again so the converter reads the RGBA data from byte 0. The row stride passed is
        // width*4 bytes.
        rgbBuffer.rewind();
        // The packet is sized from the config. The width and height given here come from the same
        // config through onVideoFrame.
        Packet yuv = Packet.obtain(yuvSize);
        yuv.setSize(yuvSize);


        YuvConvertor.convertABGRToYUVI420(rgbBuffer, yuv.getData(),
                width * 4, width, height);
        yuv.timestamp = timestamp;
        dispatchYuv(yuv, width, height);
    }


    private void convertFrame(int textureId, int width, int height, float[] matrix, long timestamp) {
        if (enabled) {

        }
        convertToYuv(textureId, width, height, matrix, timestamp);
    }

    /**
     * Splits the packed I420 data by offset. For 640x480, Y takes bytes 0 to 307199, U takes 76800
     * bytes from 307200, and V takes 76800 bytes from 384000. The plane buffers are allocated on
     * the first call and reused, so each later frame must be the same size.
     */
    private void dispatchYuv(Packet yuv, int width, int height) {
        int ySize = width * height;
        int uSize = ySize / 4;
        if (yPlane == null) {
            yPlane = ByteBuffer.allocate(ySize);
        }
        if (uPlane == null) {
            uPlane = ByteBuffer.allocate(uSize);
        }
        if (vPlane == null) {
            vPlane = ByteBuffer.allocate(uSize);
        }

        yPlane.put(yuv.getData(), 0, ySize);
        uPlane.put(yuv.getData(), ySize, uSize);
        vPlane.put(yuv.getData(), ySize + uSize, uSize);

        // Rewinding after put lets both the handler and renderFrame read each plane from its
        // start.
        yPlane.rewind();
        uPlane.rewind();
        vPlane.rewind();
        if (preProcessHandler != null) {
            preProcessHandler.handleYuvData(yPlane, uPlane, vPlane, width, width / 2, width / 2, width,
                    height);
        }
    }

    /**
     * Uses the configured width and height rather than the frame's own size. Only the texture id,
     * sampling matrix and timestamp come from the incoming frame.
     */
    public void onVideoFrame(VideoRenderer.VideoFrame frame, EglContextHolder.FrameInfo frameInfo) {
        frameHolder.width = config.width;
        frameHolder.height = config.height;
        convertFrame(frame.textureId, frameHolder.width, frameHolder.height, frame.samplingMatrix,
                frame.timestamp);
    }

    public void setPreProcessHandler(SPManager.PreProcessHandler handler) {
        this.preProcessHandler = handler;
    }

    /**
     * Created lazily in convertToYuv with the surface view's EGL context, and released in
     * release().
     */
    private YuvGlDrawer yuvDrawer;
    private YuvConvertor yuvConvertor;

    private SPSurfaceView surfaceView;

    /**
     * Required before the first onVideoFrame and before release, since both use the surface view
     * when a drawer exists.
     */
    public void setSurfaceView(SPSurfaceView spSurfaceView) {
        surfaceView = spSurfaceView;
    }
}
