/*
 * Plays an audio file through the filter chain by decoding it with MediaExtractor and MediaCodec
 * on the parse thread and pushing PCM frames downstream with onData. createParser opens the file,
 * picks the first audio track and starts the codec. attachParser then marks the player prepared,
 * and start may only follow that. Seeks are queued in pendingTasks and run by the parse thread
 * between codec steps, so the extractor is only touched there. Completion and error callbacks are
 * posted to the main looper, while progress is reported on the parse thread.
 */
package com.pridelix.StreamPusher.audio.filter;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.collector.FuncProcEvent;
import com.pridelix.StreamPusher.collector.QosCollector;
import com.pridelix.StreamPusher.packet.AudioFrame;
import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.sdk.SPAudioPlayer;
import com.pridelix.StreamPusher.utils.ALog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class HwAudioFilePlayer extends AudioFileParser implements SPAudioPlayer {

    private SPAudioPlayerListener listener;
    /**
     * stop clears this on a caller thread while the parse loop polls it, hence volatile.
     */
    private volatile boolean playing = false;
    private boolean paused;
    private long position;
    private Handler handler = new Handler(Looper.getMainLooper());
    private MediaExtractor extractor;
    private MediaCodec codec;
    private long duration;
    /**
     * Work for the parse thread, guarded by the list's own monitor; seekTo is the only producer
     * and keeps at most one entry.
     */
    private final LinkedList<Runnable> pendingTasks;
    private boolean prepared;

    private HwAudioFilePlayer(String filePath) {
        this.filePath = filePath;
        pendingTasks = new LinkedList<Runnable>();
    }

    @Override
    public void notifyEnd() {
        super.notifyEnd();
        // Still true only when the pass ended on its own; stop and errors clear it first.
        final boolean displayEnd = playing;
        // Posting makes stop, which joins the parse thread, run on the main thread instead of on
        // the thread it waits for.
        handler.post(new Runnable() {
            @Override
            public void run() {
                long pos;
                boolean pause;
                synchronized (HwAudioFilePlayer.this) {
                    // A stop() before this post followed by start() means a new playback is running.
                    if (!displayEnd && playing) {
                        return;
                    }
                    pos = position;
                    pause = paused;
                    // stop clears parseThread so a later start can spawn a new thread, and it
                    // resets position, which is restored here when paused.
                    stop();
                    if (pause) {
                        position = pos;
                    }
                }

                if (displayEnd && listener != null)
                    listener.onCompletion(HwAudioFilePlayer.this);
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public void markPrepared() {
        prepared = true;
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    @Override
    public synchronized void pause() {
        // stop resets position to 0, so it is saved first; the queued seek makes the next start
        // resume there.
        long pos = position;
        stop();
        seekTo(pos);
        position = pos; //avoid modified by stop
        paused = true;
    }

    @Override
    public void release() {
        // Stopping first ends the parse thread before the codec and extractor it uses are freed.
        stop();
        try {
            if (codec != null) {
                codec.stop();
            }
        } catch (Exception e) {
        }
        if (codec != null) {
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        closeDescriptor();
    }

    @Override
    public void seekTo(final long pos) {
        synchronized (pendingTasks) {
            // Only the latest seek is kept. pos is in milliseconds and the extractor wants
            // microseconds, so 1500 becomes 1,500,000.
            pendingTasks.clear();
            pendingTasks.addLast(new Runnable() {
                @Override
                public void run() {
                    extractor.seekTo(pos * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                }
            });
        }
        // Set at once so getCurrentPosition shows the seek before the parse thread runs it.
        position = pos;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setPlayerListener(SPAudioPlayerListener listener) {
        this.listener = listener;
        // A listener set after preparation still gets onPrepared.
        if (null != listener && prepared)
            listener.onPrepared(this);
    }

    @Override
    public synchronized void start() {
        // Needs a successful createParser and a markPrepared call; startParsing ignores the call
        // while an earlier thread is still recorded.
        if (extractor == null || codec == null || !prepared) {
            throw new IllegalStateException("AudioPlayer has not inited yet");
        }
        playing = true;
        paused = false;
        startParsing();
    }

    @Override
    public synchronized void stop() {
        // Cleared before the join so the parse loop's while condition lets it exit.
        playing = false;
        stopParsing();
        paused = false;
        position = 0;
    }

    public static HwAudioFilePlayer createParser(String filepath) throws IOException {
        ALog.i("AudioFileHwParser", "createParser mDecodeFilePath : " + filepath);
        ParcelFileDescriptor encodedFd = null;
        if (filepath == null) {
            throw new FileNotFoundException("file path is null");
        }

        // A path with a scheme, such as a content URI, is opened through the content resolver; a
        // plain path must name an existing file that is not a directory.
        Uri uri = Uri.parse(filepath);
        // check if file exists!
        if (uri.getScheme() != null) {
            encodedFd = Manager.appContext.getContentResolver().openFileDescriptor(uri, "r");
        } else {
            File file = new File(filepath);
            if (file.isDirectory() || !file.exists()) {
                throw new FileNotFoundException("file path error");
            }
        }
        HwAudioFilePlayer decoder = new HwAudioFilePlayer(filepath);
        decoder.descriptor = encodedFd;

        MediaExtractor mediaExtractor = new MediaExtractor();
        decoder.extractor = mediaExtractor;
        try {
            if (null != decoder.descriptor) {
                mediaExtractor.setDataSource(decoder.descriptor.getFileDescriptor());
            } else {
                mediaExtractor.setDataSource(decoder.filePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mediaExtractor.release();
            decoder.extractor = null;
            decoder.closeDescriptor();
            throw new IOException("read file error");
        }

        MediaFormat mediaFormat = null;
        String mime = null;
        // The first track whose MIME type starts with audio/ is selected and later tracks are
        // ignored.
        for (int i = 0; i < decoder.extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = decoder.extractor.getTrackFormat(i);
            mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio/")) {
                decoder.extractor.selectTrack(i);
                mediaFormat = trackFormat;
                break;
            }
        }

        if (mediaFormat != null) {
            // Duration arrives in microseconds and is kept in milliseconds, so 183,000,000 becomes
            // 183,000.
            decoder.duration = mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
            int sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channelNum = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // Output is taken as 2 bytes per sample at the track's rate and channel count.
            decoder.format = new AudioFormat2(sampleRate, channelNum, 2);

            try {
                MediaCodec mediaCodec = MediaCodec.createDecoderByType(mime);
                decoder.codec = mediaCodec;
                // The codec is configured and started here, so parseLoop can use it right away.
                mediaCodec.configure(mediaFormat, null, null, 0);
                decoder.codecName = mediaCodec.getCodecInfo().getName();
                QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.AUMIX, decoder.getDescription(), FuncProcEvent.FuncProc.OPEN));
                mediaCodec.start();
                return decoder;
            } catch (Exception e) {
                e.printStackTrace();
                // release also stops playback, frees the extractor and closes the descriptor.
                decoder.release();
                throw new UnsupportedEncodingException("unknown file format");
            }
        } else {
            ALog.e("AudioFileHwParser", "not a valid file with audio track..");
            decoder.extractor.release();
            decoder.extractor = null;
            decoder.closeDescriptor();
            throw new UnsupportedEncodingException("unknown file format");
        }

    }

    @Override
    public void parseLoop() {
        int inputBufIndex;
        int outputBufIndex;
        // Each pass starts with fresh EOS flags, so a pass after a loop seek decodes the file
        // again.
        ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
        ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean sawInputEOS = false;
        boolean sawOutputEOS = false;

        // A 5 ms wait on each dequeue keeps the loop checking playing and pending seeks often.
        final long kTimeOutUs = 5000;
        ALog.i("AudioFileHwParser", "parse  ...");
        try {
            while (!sawOutputEOS && playing) {
                //operate the pending tasks
                synchronized (pendingTasks) {
                    while (!pendingTasks.isEmpty()) {
                        pendingTasks.removeFirst().run();
                    }
                }
                if (!sawInputEOS) {
                    inputBufIndex = codec.dequeueInputBuffer(kTimeOutUs);
                    if (inputBufIndex >= 0) {
                        ByteBuffer dstBuf = codecInputBuffers[inputBufIndex];
                        int sampleSize = extractor.readSampleData(dstBuf, 0 /* offset */);
                        if (sampleSize < 0) {
                            ALog.i("AudioFileHwParser", "saw input EOS.");
                            sawInputEOS = true;
                            // An empty buffer flagged END_OF_STREAM tells the codec the input is
                            // done; output keeps draining until the codec returns the same flag.
                            codec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            long presentationTimeUs = extractor.getSampleTime();
                            codec.queueInputBuffer(inputBufIndex, 0 /* offset */, sampleSize, presentationTimeUs, 0);
                            extractor.advance();
                            // Position follows the sample fed to the codec, in milliseconds; a
                            // sample time of 2,500,000 gives 2500.
                            position = presentationTimeUs / 1000;
                            if (listener != null) {
                                listener.onProgressChanged(HwAudioFilePlayer.this, position);
                            }
                        }
                    }
                }
                outputBufIndex = codec.dequeueOutputBuffer(info, kTimeOutUs);
                if (outputBufIndex >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        ALog.i("AudioFileHwParser", "audio encoder: codec config buffer");
                        codec.releaseOutputBuffer(outputBufIndex, false);
                        continue;
                    }
                    if (info.size != 0) {
                        ByteBuffer buf = codecOutputBuffers[outputBufIndex];
                        buf.position(info.offset);
                        buf.limit(info.offset + info.size);
                        // The bytes are copied into a pooled frame because the codec buffer is
                        // handed back right after.
                        AudioFrame frame = DataPacket.obtain(info.size);
                        frame.copyFrom(buf);
                        codec.getOutputFormat();
                        onData(frame);
                    }
                    codec.releaseOutputBuffer(outputBufIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        ALog.i("AudioFileHwParser", "saw output EOS.");
                        sawOutputEOS = true;
                    }
                } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // The cached array is fetched again on this signal so output indexes map to
                    // current buffers.
                    codecOutputBuffers = codec.getOutputBuffers();
                    ALog.i("AudioFileHwParser", "output buffers have changed.");
                } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat oformat = codec.getOutputFormat();
                    ALog.i("AudioFileHwParser", "output format has changed to " + oformat);
                }
            }
            // Flushing and queueing a seek to 0 lets the next pass of the parse thread's do-while
            // start from the beginning.
            if (looping) {
                codec.flush();
                seekTo(0);
            }
        } catch (Exception e) {
            // Clearing both flags makes this loop and the parse thread's do-while stop after an
            // error.
            looping = false;
            playing = false;
            if (null != parserListener) {
                parserListener.onError();
            }
            final SPAudioPlayerListener errorListener = listener;
            if (null != errorListener) {
                // The user listener is captured and called on the main looper, while the loop
                // filter's listener above is called directly on this thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        errorListener.onError(HwAudioFilePlayer.this, 3375, "parse file error");
                    }
                });
            }
            ALog.e("AudioFileHwParser", "" + e.getMessage());
        }
        ALog.i("AudioFileHwParser", "parse  end ...");
    }
}
