package util

import android.content.Context
import android.media.MediaPlayer

/** Plays one raw sound at a time: a new play() replaces the sound before it, stop() ends it. */
object SoundPlayer {
    private var player: MediaPlayer? = null

    fun play(context: Context?, resId: Int, onComplete: () -> Unit) {
        stop()
        val mp = MediaPlayer.create(context ?: return, resId) ?: return
        mp.setOnCompletionListener {
            if (player === it) stop()
            onComplete()
        }
        player = mp
        mp.start()
    }

    fun stop() {
        player?.let {
            player = null
            try { it.stop() } catch (_: IllegalStateException) { }
            it.release()
        }
    }
}
