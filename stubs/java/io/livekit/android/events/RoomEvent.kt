package io.livekit.android.events

import io.livekit.android.room.Room
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.participant.Participant

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): what happens in a room. */
sealed class RoomEvent(val room: Room) {
    class Reconnecting(room: Room) : RoomEvent(room)
    class Reconnected(room: Room) : RoomEvent(room)
    class Connected(room: Room) : RoomEvent(room)
    class Disconnected(room: Room, val error: Exception?) : RoomEvent(room)
    class ParticipantDisconnected(room: Room, val participant: Participant) : RoomEvent(room)
    class TrackPublished(room: Room, val participant: Participant) : RoomEvent(room)
    class ActiveSpeakersChanged(room: Room, val speakers: List<Participant>) : RoomEvent(room)
    class ConnectionQualityChanged(room: Room, val participant: Participant, val quality: ConnectionQuality) : RoomEvent(room)
}
