package io.livekit.android.events

import kotlinx.coroutines.flow.SharedFlow

/** Stand-in for the LiveKit Android SDK (its WebRTC core is native and cannot load in a JVM): a stream of events one can collect. */
class EventListenable<T>(val flow: SharedFlow<T>)

suspend inline fun <T> EventListenable<T>.collect(crossinline action: suspend (T) -> Unit) {
    flow.collect { action(it) }
}
