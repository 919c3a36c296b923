/*
 * Plays an audio file through a native decoder referenced by handle and feeds the decoded PCM
 * frames to onData while reporting progress to an SPAudioPlayer listener. createParser opens the
 * file, either as a plain path or as a content URI through a file descriptor, and fixes the output
 * format. parseLoop then decodes frames until the stream ends or playing is cleared. Seeks are
 * queued as tasks and run at the top of each loop pass, so the native handle is only seeked from
 * the decoding loop. End-of-stream handling, listener callbacks and stop/pause state changes are
 * posted to the main looper and synchronized on the parser.
 */
package com.pridelix.StreamPusher.audio.filter;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.packet.AudioFrame;
import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.sdk.SPAudioPlayer;
import com.pridelix.StreamPusher.utils.ALog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AudioFileSwParser extends AudioFileParser implements SPAudioPlayer {
    private static final String TAG = "AudioFileSwParser";

    /**
     * 0 means not opened or already closed. start() refuses to run in that case.
     */
    private long handle = 0;
    /**
     * Updated after every decoded frame and on seek. stop() resets it to 0.
     */
    private long position;
    /**
     * Volatile because parseLoop polls it while start(), stop() and notifyEnd change it from other
     * threads.
     */
    private volatile boolean playing = false;
    private boolean prepared;
    private boolean paused;
    private SPAudioPlayer.SPAudioPlayerListener playerListener;

    /**
     * Holds at most one pending seek, since seekTo clears older ones. It is guarded by its own
     * monitor.
     */
    private final LinkedList<Runnable> seekTasks;
    /**
     * Filled by decodeFrame: [0] is the decoded byte count, negative at end of stream; [1] is the
     * frame position.
     */
    private long[] frameInfo = new long[2];
    /**
     * Completion handling and the onCompletion callback run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private AudioFileSwParser(String filePath) {
        this.filePath = filePath;
        this.codecName = "ffmpeg-decode-mp3";
        this.seekTasks = new LinkedList<Runnable>();
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void parseLoop() {
        boolean complete = false;
        while (!complete && playing) {
            // Pending seeks run before decoding, so the next frame already comes from the new
            // position.
            synchronized (seekTasks) {
                while (!seekTasks.isEmpty()) {
                    seekTasks.removeFirst().run();
                }
            }
            final ByteBuffer byteBuffer = decodeFrame(handle, frameInfo);
            // A result of 0 or 1 bytes emits nothing and the loop tries again. Only a negative
            // count ends it.
            if (byteBuffer != null && frameInfo[0] > 1) {
                // 输出PCM数据
                AudioFrame audioFrame = DataPacket.allocate((int) frameInfo[0]);
                audioFrame.setBuffer(byteBuffer);
                onData(audioFrame);
                // 更新当前播放的位置
                long pos = position = frameInfo[1];
                SPAudioPlayer.SPAudioPlayerListener listener = playerListener;
                if (null != listener) {
                    listener.onProgressChanged(this, pos);
                }
            } else {
                complete = frameInfo[0] < 0;
                if (complete && looping) {
                    seekTo(0);
                }
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return getDuration(handle);
    }

    @Override
    public synchronized void pause() {
        ALog.i(TAG, "pause ....");
        // stop() zeroes the position, so it is saved first and then queued as a seek. The next
        // start() resumes from that point.
        long pos = this.position;
        stop();
        seekTo(pos);
        this.position = pos;
        paused = true;
    }

    @Override
    public void release() {
        // Parsing is stopped before the native handle is closed so that the loop no longer decodes
        // with it.
        stop();
        AudioFileSwParser.close(handle);
        handle = 0;
        closeDescriptor();
    }

    @Override
    public void seekTo(final long pos) {
        // do seek in parsing thread
        synchronized (seekTasks) {
            // Only the latest requested seek survives. Two quick calls to seekTo(1000) and
            // seekTo(5000) run just the 5000 one.
            seekTasks.clear();
            seekTasks.addLast(new Runnable() {
                @Override
                public void run() {
                    AudioFileSwParser.seekHandle(handle, pos);
                }
            });
        }

        // Set right away so getCurrentPosition reflects the target before the decoding loop
        // applies it.
        this.position = pos;
    }

    public static void seekHandle(long handle, long pos) {
        seekTo(handle, pos);
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setPlayerListener(SPAudioPlayerListener l) {
        this.playerListener = l;
        // A listener attached after preparation is told about it immediately, so it does not miss
        // onPrepared.
        if (l != null && prepared) {
            l.onPrepared(this);
        }
        ALog.i(TAG, "setPlayerListener  : " + l);
    }

    @Override
    public synchronized void start() {
        // Requires both a successful open in createParser and a prior notifyPrepared().
        if (handle == 0 || !prepared)
            throw new IllegalStateException("AudioPlayer has not inited yet");
        ALog.i(TAG, "start ....");
        playing = true;
        paused = false;
        startParsing();
    }

    @Override
    public synchronized void stop() {
        ALog.i(TAG, "stop ....");
        playing = false;
        stopParsing();
        paused = false;
        this.position = 0;
    }

    @Override
    public void notifyEnd() {
        super.notifyEnd();
        // Read before posting, because the posted stop() clears playing. onCompletion fires only
        // if playback was running when the end was reached.
        final boolean notifyAppCallBack = playing;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Locks the parser so the stop and position restore cannot interleave with
                // start(), stop() or pause().
                synchronized (AudioFileSwParser.this) {
                    long pos = position;
                    boolean paused = AudioFileSwParser.this.paused;
                    stop();
                    if (paused) {
                        // pause状态stop时不要把时间重置为0
                        AudioFileSwParser.this.position = pos;
                    }
                }
                if (notifyAppCallBack) {
                    SPAudioPlayer.SPAudioPlayerListener listener = playerListener;
                    if (null != listener) {
                        listener.onCompletion(AudioFileSwParser.this);
                    }
                }
            }
        });

    }

    public void notifyPrepared() {
        prepared = true;
        SPAudioPlayer.SPAudioPlayerListener listener = playerListener;
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    private static native long open(Object fd, AudioFormat2 sampleFormat);

    private static native void close(long handle);

    private static native ByteBuffer decodeFrame(long handle, long[] dest);

    private static native long getDuration(long handle);

    private static native void seekTo(long handle, long position);

    /**
     * Throws if the SDK context is unset, the path is null, the file is missing or is a directory,
     * or the decoder cannot open it. On decoder failure the descriptor is closed first.
     */
    public static AudioFileSwParser createParser(String filePath) throws FileNotFoundException {
        if (Manager.appContext == null)
            throw new UnsupportedOperationException("creat AudioFileWsParser failed : sdk has not init");

        if (null == filePath)
            throw new FileNotFoundException("file path is null");

        ParcelFileDescriptor descriptor = null;
        Uri uri = Uri.parse(filePath);
        // A string with a scheme is opened read-only through the content resolver. Anything else
        // must be an existing regular file path.
        if (uri.getScheme() != null) {
            descriptor = Manager.appContext.getContentResolver().openFileDescriptor(uri, "r");
        } else {
            File file = new File(filePath);
            if (file.isDirectory() || !file.exists())
                throw new FileNotFoundException("file path error");
        }

        AudioFileSwParser parser = new AudioFileSwParser(filePath);
        parser.descriptor = descriptor;

        // The decoder's target format is copied from the parser's initial format before opening.
        AudioFormat2 targetFormat = new AudioFormat2(parser.format.sampleRate, parser.format.channelNum, parser.format.byteWidth);
        parser.handle = open(descriptor == null ? parser.filePath : descriptor.getFileDescriptor(), targetFormat);
        if (parser.handle == 0) {
            parser.closeDescriptor();
            throw new UnsupportedOperationException("creat AudioFileWsParser failed : unsupport format");
        }
        ALog.i(TAG, "createParser mDecodeFilePath : " + parser.filePath + " , duration : " + getDuration(parser.handle));
        ALog.i(TAG, "swdecode sampleRate : " + targetFormat.sampleRate + ", channelNum : " + targetFormat.channelNum + ", byteWidth: "
                + targetFormat.byteWidth);
        // Encoding and channel layout are derived from byte width and channel count after the
        // native open, then the format is stored on the parser.
        targetFormat.encoding = AudioFormat2.encodingFor(targetFormat.byteWidth);
        targetFormat.channelLayout = AudioFormat2.layoutFor(targetFormat.channelNum);
        parser.format = targetFormat;
        return parser;
    }
}
