package app.chapter

import androidx.media3.common.Player

/** Runs [onReady] each time the preview player becomes ready to play. */
class PlayerReadyListener(private val onReady: () -> Unit) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) onReady()
    }
}
