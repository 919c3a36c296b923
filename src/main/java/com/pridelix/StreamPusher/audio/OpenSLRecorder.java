/*
 * Microphone source backed by native recording functions: start checks the record permission, then
 * initializes and starts the native recorder, and stop stops it. Audio arrives through the static
 * onData callback, which copies each buffer into a packet and hands it to the listener. The
 * listener and lastDataTime are static, so every instance shares one delivery target.
 */
package com.pridelix.StreamPusher.audio;

import android.Manifest;
import android.content.pm.PackageManager;

import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;

public class OpenSLRecorder extends FrameSource
{
    /**
     * Set through setListener under listenerLock; onData reads it once into a local, so a
     * concurrent change cannot null it between the check and the call.
     */
    protected static FrameListener dataListener = null;
    private volatile boolean started = false;
    static long lastDataTime = 0;

    private static native boolean initRecorder();

    private static native boolean startRecorder();

    private static native boolean stopRecorder();

    public static void onData(ByteBuffer buf, int len)
    {
        Packet pkt = Packet.obtain(len);
        pkt.setSize(len);
        buf.get(pkt.getData(), 0, len);

        FrameListener listener = dataListener;
        if (listener != null) {
            // Updated only when a listener receives the data.
            lastDataTime = System.currentTimeMillis();
            listener.onFrame(pkt);
        }
    }

    @Override
    public void setListener(FrameListener l)
    {
        synchronized (listenerLock) {
            dataListener = l;
        }
    }

    @Override
    public void start()
    {
        ALog.d("OpenSLRecorder", "start ...");
        // started makes repeated start and stop calls no-ops.
        if (started) {
            ALog.d("OpenSLRecorder", "already started ... ");
            return;
        }

        boolean hasPermission = Manager.appContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            ErrorReport.of(3371).setMessage("Without permission to open mic !").send();
            return;
        }
        if (!initRecorder()) {
            ErrorReport.of(3371).setMessage("Mic authority error").send();
            return;
        }
        startRecorder();
        started = true;
    }

    @Override
    public void stop()
    {
        ALog.d("OpenSLRecorder", "stop ... ");
        if (!started) {
            ALog.d("OpenSLRecorder", "already stoped ... ");
            return;
        }
        started = false;
        stopRecorder();
    }
}
