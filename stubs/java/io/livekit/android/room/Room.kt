package io.livekit.android.room

import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): a room. No media server can be had here: connect() joins a room of one
 * (the local participant) and reports Connected; disconnect() reports Disconnected.
 */
class Room {
    private val eventFlow = MutableSharedFlow<RoomEvent>(extraBufferCapacity = 64)
    val events = EventListenable(eventFlow)
    val localParticipant = LocalParticipant(Participant.Sid("PA_local"), null)
    private var connected = false

    suspend fun connect(url: String, token: String) {
        require(url.isNotEmpty() && token.isNotEmpty()) { "url and token are required" }
        connected = true
        eventFlow.emit(RoomEvent.Connected(this))
    }

    fun disconnect() {
        if (!connected) return
        connected = false
        eventFlow.tryEmit(RoomEvent.Disconnected(this, null))
    }

    /** Disconnects and frees the room's resources; a released room is not used again. */
    fun release() {
        disconnect()
    }

    fun getParticipantByIdentity(identity: String): Participant? =
        localParticipant.takeIf { connected && it.identity?.value == identity }
}
