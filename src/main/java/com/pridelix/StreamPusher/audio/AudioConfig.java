/*
 * Holds the audio capture and encoding settings, either defaults or copied field by field from a
 * PushConfig.
 */
package com.pridelix.StreamPusher.audio;

import com.pridelix.StreamPusher.PushConfig;

public class AudioConfig {
    public int sampleRate = 44100;
    public int channels = 1;
    /**
     * Computed when the field initializer runs, from the default sampleRate: 44100 * 16 / 8 =
     * 88200.
     */
    public int bitrate = sampleRate * 16 / 8;
    public boolean enabled = false;

    public AudioConfig() {

    }

    public AudioConfig(PushConfig config) {
        this.sampleRate = config.audioSampleRate;
        this.channels = config.audioChannels;
        this.bitrate = config.audioBitrate;
        this.enabled = config.audioEnabled;
    }
}
