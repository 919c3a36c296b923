package io.livekit.android.room.participant

import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): someone in a room. */
open class Participant(val sid: Sid, val identity: Identity?) {
    @JvmInline
    value class Sid(val value: String)

    @JvmInline
    value class Identity(val value: String)

    var audioLevel: Float = 0f
    protected val publications = mutableMapOf<Track.Source, TrackPublication>()

    fun getTrackPublication(source: Track.Source): TrackPublication? = publications[source]
}

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): the local user; enabling the microphone publishes a microphone track, disabling it mutes that track. */
class LocalParticipant(sid: Sid, identity: Identity?) : Participant(sid, identity) {
    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean {
        val publication = publications.getOrPut(Track.Source.MICROPHONE) { TrackPublication(LocalAudioTrack()) }
        publication.track.enabled = enabled
        return true
    }
}

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): how well a participant is connected. */
enum class ConnectionQuality { EXCELLENT, GOOD, POOR, LOST, UNKNOWN }
