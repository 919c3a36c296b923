/*
 * A player of one file, with start, pause, stop, seek and looping, position and duration queries,
 * and a listener told of preparation, progress, completion and errors.
 */
package com.pridelix.StreamPusher.sdk;

/** Background music the push mixes in: a player of one audio file. */
public interface SPAudioPlayer {
    interface SPAudioPlayerListener {
        void onPrepared(SPAudioPlayer player);

        void onProgressChanged(SPAudioPlayer player, long position);

        void onCompletion(SPAudioPlayer player);

        void onError(SPAudioPlayer player, int code, String message);
    }

    String getFilePath();

    long getCurrentPosition();

    long getDuration();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    void setLooping(boolean looping);

    void setPlayerListener(SPAudioPlayerListener listener);
}
