/*
 * A software video encoder that drives a native codec through JNI. start() creates the codec and
 * attaches a frame listener that queues raw frames, keeping at most two. Each encodeFrame() call
 * takes one frame, encodes it with any pending SEI text and drops output until a key frame
 * appears. It then timestamps the packet and hands it to the listeners. probe() encodes a prepared
 * blank frame to extract SPS/PPS into the config, and codecLock guards the native handle.
 */
package com.pridelix.StreamPusher.video;

import android.util.Base64;

import com.pridelix.StreamPusher.BaseEncoder;
import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.packet.AudioFrame;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

import java.io.RandomAccessFile;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoSwEncoder extends BaseEncoder {
    private VideoConfig config;
    private long nativeHandle = 0L;

    /**
     * The native encoder writes 1 into element 0 when the frame it just produced is a key frame.
     */
    private byte keyFrameFlag[] = new byte[2];
    /**
     * Filled from the frame source's callback thread and drained by encodeFrame, hence the
     * concurrent queue.
     */
    private ConcurrentLinkedQueue<Packet> frameQueue = null;

    private RandomAccessFile outputFile = null;
    private final Object codecLock = new Object();

    public VideoSwEncoder(VideoConfig videoConfig)
    {
        tag = "VideoSwEncoder";
        config = videoConfig;
        frameQueue = new ConcurrentLinkedQueue<Packet>();
    }

    /**
     * Does nothing when a codec already exists, so repeated starts or probes never create a second
     * handle. The one stride value is passed for both stride arguments.
     */
    private void initCodec() {
        synchronized (codecLock) {
            
            if (nativeHandle == 0) {
                ALog.d("VideoSwEncoder", "createCodec ... " + config.width + ", " + config.height + ", " + config.stride);

                nativeHandle = initVideo(config.width, config.height, config.stride, config.stride, config.bitrate, config.params.getProfile(), config.params.getPreset(), config.threadCount);
            }
        }
    }

    /**
     * Zeroing the handle under the lock is what makes searchSpsAndPps stop its loop.
     */
    private void releaseCodec() {
        synchronized (codecLock) {
            if (nativeHandle != 0) {
                uninitVideo(nativeHandle);
                nativeHandle = 0;
            }
        }
    }

    @Override
    public boolean probe() {
        ALog.i("VideoSwEncoder", "probe ...");
        // The raw buffer is width*height*3/2 bytes, for example 640x480 gives 460800. The buffer
        // actually encoded is h264Buffer, which prepareFrame fills using yuvFrame.
        int frameLength = config.width * config.height;
        byte yuvFrame[] = new byte[frameLength * 3 / 2];

        byte h264Buffer[] = YuvConvertor.allocateFrame(frameLength);
        YuvConvertor.prepareFrame(h264Buffer, yuvFrame, config.width, config.height);

        boolean ret = false;
        // The codec lives only for the probe. Any exception is logged and the probe reports false.
        try {
            initCodec();
            ret = searchSpsAndPps(h264Buffer, 0, h264Buffer.length);
            releaseCodec();
        } catch (Exception e) {
            ALog.e("VideoSwEncoder", "Exception ", e);
        }

        return ret;
    }

    @Override
    public synchronized void start()
    {
        ALog.d("VideoSwEncoder", "start ...");
        // The codec is created before the listener is attached, so frames queued from then on have
        // a codec to go to.
        initCodec();
        FrameSource.FrameListener listener = new FrameSource.FrameListener()
        {
            @Override
            public void onFrame(Packet buffer) {
                // Keep at most two pending frames, releasing the oldest.
                if (frameQueue.size() > 1) {
                    frameQueue.poll().release();
                }
                frameQueue.offer(buffer);
            }
        };
        if(frameSource!=null) frameSource.setFrameListener(listener);
        super.start();
    }

    @Override
    public synchronized void stop()
    {
        ALog.d("VideoSwEncoder", "stop ...");
        // The order is base stop, then detaching the listener, then freeing the codec, so nothing
        // new is queued for the codec being released.
        super.stop();
        if(frameSource!=null) frameSource.setFrameListener((FrameSource.FrameListener) null);
        releaseCodec();
       
        try {
          if (outputFile != null) {
                outputFile.close();
            }
            outputFile = null;
        } catch (Exception e) {
            
        }

    }

    @Override
    public void onBitrateChange(int b) {
        super.onBitrateChange(b);
        // Only the config is updated here. encodeFrame applies it through resetVideo once
        // configChanged is set.
        config.bitrate=b;
        notifyConfigChanged();
    }

    @Override
    public void encodeFrame() {
        if (configChanged) {
            resetVideo(nativeHandle, config.width, config.height, config.stride, config.stride, config.bitrate);
            configChanged = false;
        }

        Packet yuvPacket = frameQueue.poll();
        // An empty queue costs a 1 ms sleep rather than a busy spin.
        if (yuvPacket == null) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
            return;
        }


        String insertSEI = null;
        int loopTimes = 0;
        // The SEI text and repeat count are read together under seiLock so both belong to the same
        // request.
        synchronized (seiLock) {
            insertSEI = seiText;
            loopTimes = seiRepeat;
        }
        // The output buffer is width*height plus room for the SEI. For example, 1280x720 with a
        // 20-character SEI gives 921600 + 120 bytes.
        int insertSEILen = insertSEI != null ? insertSEI.length() + 100 : 0;
        Packet videoPacket = Packet.obtain(config.width * config.height + insertSEILen);
        int ret = encodeVideo(nativeHandle, yuvPacket.getData(), yuvPacket.getSize(), videoPacket.getData(), keyFrameFlag, insertSEI);

        videoPacket.setSize(ret);
        // The raw frame is returned to its pool as soon as encoding is done, before any drop
        // checks.
        yuvPacket.release();

        // A zero return means the codec produced no output for this frame.
        if (ret == 0) {
            ALog.e("VideoSwEncoder", "drop frame");
            videoPacket.release();
            return;
        }

        if (keyFrameFlag[0] == 1) {  
            if (insertSEI != null) {
                synchronized (seiLock) {
                    // The count drops only if nobody changed seiRepeat since the snapshot, so a
                    // newly set SEI request is not used up by an older frame. When the count
                    // reaches 0, the text is cleared and later frames carry no SEI.
                    if (loopTimes == seiRepeat) {
                        seiRepeat -= 1;
                        if (seiRepeat <= 0) {
                            seiText = null;
                        }
                    }
                }
            }

            // The first key frame ends the wait. Until then every encoded frame is released
            // without being delivered.
            waitingKeyFrame = false; 
        }

        if (waitingKeyFrame)
        {
            ALog.d("VideoSwEncoder", "waiting key frame");
            videoPacket.release();
            return;
        }

        // Flag 1 marks key frames for downstream consumers. The timestamp is taken at delivery,
        // not at capture.
        videoPacket.flags = keyFrameFlag[0] == 1 ? 1 : 0;
        videoPacket.timestamp = currentTimestamp();

        if (encodedListener != null) {
            encodedListener.onEncoded(videoPacket);
        }

        if (encodedObserver != null) {
            encodedObserver.onEncoded(videoPacket);
        }
    }

    public native long initVideo(int w, int h, int stride_w, int stride_h, int bitrate, int profile, int preset, int threadNum);

    public native void uninitVideo(long handle);

    /**
     * Returns the byte count written to outData, with 0 used as "nothing produced". A null
     * insertSEI encodes without SEI.
     */
    public native int encodeVideo(long handle, byte[] inData, int inLen, byte[] outData, byte[] keyFrame, String insertSEI);

    public native int resetVideo(long handle, int w, int h, int stride_w, int stride_h, int bitrate);

    /**
     * Writes the parameter sets into sps and pps. Callers read their sizes afterwards through the
     * buffers' getSize.
     */
    public native void getSPSAndPPS(byte[] outData, int outLen, byte[] sps, byte[] pps);

    // Encodes the frame until a key frame yields SPS/PPS, giving up after 3 seconds.
    private boolean searchSpsAndPps(byte h264Buffer[], int offset, int length) {
        ALog.d("VideoSwEncoder", "searchSPSandPPS offset: " + offset + ", length: " + length);

        int spsLen = 0;
        int ppsLen = 0;

        AudioFrame spsBuffer = AudioFrame.obtain(128);
        AudioFrame ppsBuffer = AudioFrame.obtain(128);
        AudioFrame outBuffer = AudioFrame.obtain(config.width * config.height);


        long startTime = nowUs();
        long now = 0;


        // The same input is encoded again on each pass, so the codec keeps receiving frames until
        // it emits a key frame. now is microseconds elapsed since the start, so 3,000,000 is the
        // limit.
        while (now < (1000 * 1000 * 3)) {
            synchronized (codecLock) {
                // A codec released from another thread ends the search with no result.
                if (nativeHandle == 0) {
                    break;
                }

                int outLen = encodeVideo(nativeHandle, h264Buffer, length, outBuffer.getData(), keyFrameFlag, null);
                if (keyFrameFlag[0] == 1) {
                    getSPSAndPPS(outBuffer.getData(), outLen,
                            spsBuffer.getData(),
                            ppsBuffer.getData());
                    spsLen = spsBuffer.getSize();
                    ppsLen = ppsBuffer.getSize();
                    ALog.d("VideoSwEncoder", "spsSize:" + spsLen + ", ppsSize:" + ppsLen);
                    break;
                }
            }

            now = nowUs() - startTime;
        }

        // Both sets must be found. They are copied from each buffer's offset into new arrays sized
        // exactly to their lengths and stored in the config.
        if (spsLen != 0 && ppsLen != 0) {
            config.sps = new byte[spsLen];
            config.pps = new byte[ppsLen];

            System.arraycopy(spsBuffer.getData(), spsBuffer.getOffset(), config.sps, 0, spsLen);
            System.arraycopy(ppsBuffer.getData(), ppsBuffer.getOffset(), config.pps, 0, ppsLen);

            ALog.d("VideoSwEncoder", "search sps " + Base64.encodeToString(config.sps, 0, config.sps.length, Base64.NO_WRAP)
                    + ", pps " + Base64.encodeToString(config.pps, 0, config.pps.length, Base64.NO_WRAP));
            return true;
        }

        return false;
    }
}
