package io.livekit.android.room.track

import io.livekit.android.audio.MixerAudioBufferCallback

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): a media track. */
abstract class Track {
    enum class Source { CAMERA, MICROPHONE, SCREEN_SHARE, UNKNOWN }

    var enabled: Boolean = true
}

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): the local microphone track; a buffer callback may change what is sent. */
class LocalAudioTrack : Track() {
    var audioBufferCallback: MixerAudioBufferCallback? = null
        private set

    fun setAudioBufferCallback(callback: MixerAudioBufferCallback?) {
        audioBufferCallback = callback
    }
}

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): a published track. */
class TrackPublication(val track: Track)
