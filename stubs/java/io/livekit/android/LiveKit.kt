package io.livekit.android

import android.content.Context
import io.livekit.android.room.Room

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): creates rooms. */
object LiveKit {
    fun create(appContext: Context): Room = Room()
}
