/*
 * Scales 16-bit little-endian PCM in place by a gain between zero and one. A gain at or below zero
 * mutes the range, and a gain of one or more leaves it unchanged.
 */
package com.pridelix.StreamPusher.audio.filter;

public class AudioVolume {
    // 按增益调整16位PCM数据的音量
    public static void applyGain(byte[] buffer, int offset, float gain, int size) {
        if (gain <= 0.0f) {
            // 静音
            for (int i = offset; i < offset + size; i++) {
                buffer[i] = 0;
            }
        } else if (gain >= 1.0) {
            return;
        } else {
            int data;
            short sample = 0;
            int count = size / 2;
            for (int i = 0; i < count; i++) {
                data = offset + i * 2;

                // Example: bytes 0x00,0x10 give 4096, and a gain of 0.5 stores 2048.
                sample = (short) ((buffer[data] & 0xFF) | (buffer[data + 1] << 8));
                sample = (short) (gain * sample);

                buffer[data] = (byte) (sample & 0xFF);
                buffer[data + 1] = (byte) ((sample >>> 8) & 0xFF);
            }
        }
    }
}
