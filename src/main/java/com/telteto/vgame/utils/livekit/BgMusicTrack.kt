package com.telteto.vgame.utils.livekit

/**
 * models a local background music track selected from device storage.
 */
data class BgMusicTrack(
    /** Content uri of selected local music file. */
    val uri: String,
    /** Displayed track name. */
    val title: String,
    /** Track duration in ms when metadata is available. */
    val durationMs: Long
)
