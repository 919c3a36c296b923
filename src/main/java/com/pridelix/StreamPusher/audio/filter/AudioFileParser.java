/*
 * Base for audio sources that decode a file on their own thread and push the results downstream
 * through the pipe this class extends. startParsing sends the current format first. It then starts
 * a thread that calls notifyStart, repeats parseLoop while looping is set, and then calls
 * notifyEnd. Subclasses set format, codecName and the descriptor, and override parseLoop with one
 * pass over the file. stopParsing clears looping, ends the pipe and joins the thread, and lock
 * keeps it from interleaving with startParsing.
 */
package com.pridelix.StreamPusher.audio.filter;

import android.os.ParcelFileDescriptor;

import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

import java.io.IOException;

public class AudioFileParser extends AudioPipe<AudioFormat2, Packet> {

    private Object lock = new Object();
    protected String codecName;
    protected AudioFormat2 format = null;
    private Thread parseThread = null;
    protected ParseStateListener parserListener = null;
    protected String filePath = null;
    protected ParcelFileDescriptor descriptor = null;
    protected boolean looping = false;

    {
        // Starts as an all-zero format so startParsing and getDescription have a value before a
        // subclass sets the real one.
        format = new AudioFormat2(0, 0, 0);
    }

    /**
     * Close errors are ignored and the field is cleared, so a second call does nothing.
     */
    public void closeDescriptor() {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
            }
            descriptor = null;
        }
    }

    public String getDescription() {
        if (codecName != null) {
            // Keeps the second-to-last dot-separated part and stores it back. For example "a.b.c"
            // becomes "b", and a later call leaves "b" as it is because it has no dot.
            String[] temp = codecName.split("\\.");
            if (temp.length > 1) {
                codecName = temp[temp.length - 2];
            }
        }
        return filePath + "-" + (format != null ? format.sampleRate : 0) + "-" + codecName;
    }

    public AudioPipe<AudioFormat2, Packet> getOutput() {
        return this;
    }

    public void parseLoop() {
    }

    public void notifyStart() {
        if (parserListener != null) {
            parserListener.onStart();
        }
    }

    public void notifyEnd() {
        if (parserListener != null) {
            parserListener.onFinish();
        }
    }

    public void startParsing() {
        synchronized (lock) {
            // Only stopParsing clears parseThread, so after a run ends on its own, another start
            // is refused until stopParsing runs.
            if (parseThread != null) {
                ALog.i("AudioFileParser", "now is parsing audio file, no need start again.");
            } else {
                // The format goes downstream before the thread starts, so sinks are configured
                // before the first packet arrives.
                onFormat(format);
                parseThread = new Thread("music file parse thread") {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
                        notifyStart();
                        do {
                            parseLoop();
                        } while (looping);
                        notifyEnd();
                    }

                };
                parseThread.start();
            }
        }
    }

    public synchronized void stopParsing() {
        synchronized (lock) {
            if (parseThread != null) {
                // looping is cleared so the do-while exits after the current pass, then restored
                // after the join so the next start keeps the caller's setting.
                boolean looping = this.looping;
                this.looping = false;
                onEnd(false);
                try {
                    parseThread.join();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.looping = looping;
                parseThread = null;
            }
        }
    }

    public void setListener(ParseStateListener listener) {
        this.parserListener = listener;
    }

    public static interface ParseStateListener {
        void onError();

        void onFinish();

        void onStart();
    }
}
