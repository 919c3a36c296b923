package com.pridelix.StreamPusher;

import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;

import java.util.List;

/**
 * Produces raw frames (video pictures or audio samples). listener feeds the encoder, dataListener
 * the app's raw-data callback and extraListener a second consumer such as a recorder. A source
 * takes only the controls that fit it; the others leave it as it is.
 */
public class FrameSource {
    protected final Object listenerLock = new Object();
    protected volatile FrameListener listener;
    protected volatile FrameListener encodeListener;
    protected volatile FrameListener dataListener;
    protected volatile FrameListener extraListener;
    protected SourceListener sourceListener;
    protected volatile boolean started;
    protected int mode;
    protected boolean enabled = true;

    public abstract static class FrameListener {
        public volatile boolean enabled = true;
        /** The app reads frames itself (dataListener): no converted copies are made for it. */
        public volatile boolean active;
        /** The listener takes texture frames as they are, without a readback to bytes. */
        public volatile boolean acceptsTexture;

        public abstract void onFrame(Packet packet);
    }

    public interface SourceListener {
        default void onSourceEvent(int what, Object payload) {
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void close() {
        stop();
    }

    public void pause() {
        stop();
    }

    public void resume() {
        start();
    }

    public void release() {
        close();
    }

    public void setListener(FrameListener l) {
        setEncodeListener(l);
    }

    public void setFrameListener(FrameListener l) {
        setListener(l);
    }

    public void setEncodeListener(FrameListener l) {
        synchronized (listenerLock) {
            encodeListener = listener = l;
        }
    }

    public void setDataListener(FrameListener l) {
        synchronized (listenerLock) {
            dataListener = l;
        }
    }

    public void setExtraListener(FrameListener l) {
        synchronized (listenerLock) {
            extraListener = l;
        }
    }

    public void setSourceListener(SourceListener l) {
        sourceListener = l;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Hands a frame to the listener; with none the frame goes back to its pool. */
    public boolean pushFrame(Packet packet) {
        FrameListener l = listener;
        if (l == null || !l.enabled) {
            packet.release();
            return false;
        }
        l.onFrame(packet);
        return true;
    }

    public boolean pushPacket(Packet packet) {
        return pushFrame(packet);
    }

    public boolean input(Packet frame) {
        return pushFrame(frame);
    }

    public void switchCamera() {
    }

    public void selectCamera(int cameraId) {
    }

    public void toggleFlip() {
    }

    public void setTorch(int flashMode) {
    }

    public void setCameraFocus(int mode) {
    }

    public void setDisplayPreview(SPSurfaceView view) {
    }

    public void setPreProcessHandler(SPManager.PreProcessHandler handler) {
    }

    public void setFilter(GLFilter filter) {
    }

    public void setFilters(List<GLFilter> filters) {
    }

    public void setFilterType(SPManager.FilterType type) {
    }

    public void setStyleFilterModel(String styleModel, int styleLevel) {
    }

    public void showWaterMarkTime(float x, float y, float size, int color, float alpha) {
    }

    public void hideWaterMarkTime() {
    }

    public void showWaterMarkLogo(String yuvImage, float x, float y, float width, float height, float alpha) {
    }

    public void hideWaterMarkLogo() {
    }
}
