package io.livekit.android.audio

import java.nio.ByteBuffer

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): supplies audio to mix into the microphone's captured buffers. */
abstract class MixerAudioBufferCallback {
    class BufferResponse(val byteBuffer: ByteBuffer?)

    abstract fun onBufferRequest(
        originalBuffer: ByteBuffer,
        audioFormat: Int,
        channelCount: Int,
        sampleRate: Int,
        bytesRead: Int,
        captureTimeNs: Long,
    ): BufferResponse?
}
