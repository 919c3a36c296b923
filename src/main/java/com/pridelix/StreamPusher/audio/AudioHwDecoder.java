/*
 * Audio decoder built on BaseDecoder whose shown behaviour is teardown: stop detaches from the
 * source, lets the base class stop, then releases any MediaCodec held in the codec field.
 */
package com.pridelix.StreamPusher.audio;

import android.media.MediaCodec;

import com.pridelix.StreamPusher.BaseDecoder;
import com.pridelix.StreamPusher.utils.ALog;

public class AudioHwDecoder extends BaseDecoder
{
    private MediaCodec codec = null;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final Object lock = new Object();

    public AudioHwDecoder(AudioConfig cfg)
    {
    }

    private void releaseCodec()
    {
        synchronized (lock) {
            if (codec != null) {
                try {
                    codec.stop();
                    codec.release();
                } catch (Exception exc) {
                    ALog.e("AudioHwDecoder", "stop exception ", exc);
                }
                // Cleared even when stop or release throws, so a later call skips the codec.
                codec = null;
            }
        }
    }

    @Override
    public synchronized void stop()
    {
        ALog.d("AudioHwDecoder", "stop ...");
        // The listener is detached before the codec is torn down, so the source is disconnected
        // first.
        if (source != null) {
            source.setListener(null);
        }
        super.stop();
        releaseCodec();
    }
}
