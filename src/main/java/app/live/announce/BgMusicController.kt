/*
 * Drives a background-music control panel bound to a view binding, forwarding button and seek-bar
 * input to the player manager and redrawing from the manager's state. The constructor wires every
 * listener, registers itself with the manager and draws once. Manager callbacks trigger a full
 * redraw, while a main-thread ticker refreshes only the position every 500 ms while the panel is
 * shown. A `seeking` flag, set while the user drags the progress bar, keeps the ticker from moving
 * the thumb. Call `release` when the panel is discarded, so that the ticker stops and the manager
 * drops this listener.
 */
package app.live.announce

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import app.binding.BgMusicPlayerBinding
import com.telteto.vgame.R
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager

class BgMusicController(
    private val binding: BgMusicPlayerBinding,
    private val manager: BgMusicPlayerManager,
    private val onOpenList: Runnable,
    private val onPlayClick: Runnable?,
) : BgMusicPlayerManager.Listener {
    /**
     * Main-looper handler that runs the ticker, so every view update happens on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = ProgressTicker()
    /**
     * True between touch start and touch stop on the progress bar; `updateProgress` returns early
     * while it is set.
     */
    private var seeking = false

    init {
        // `run()` returns Unit, which is never null, so `hide()` runs only when no `onPlayClick`
        // was supplied.
        binding.imgBgMusicCollapse.setOnClickListener { onPlayClick?.run() ?: hide() }
        binding.imgBgMusicPlayPause.setOnClickListener { manager.togglePlayPause() }
        binding.imgBgMusicNext.setOnClickListener { manager.next() }
        binding.imgBgMusicPrev.setOnClickListener { manager.previous() }
        binding.imgBgMusicRepeat.setOnClickListener { manager.cycleRepeatMode() }
        binding.imgBgMusicList.setOnClickListener { onOpenList.run() }
        // The volume bar works on a 0–100 scale against the manager's 0–1 float, so 0.35 shows as
        // 35.
        binding.seekBgMusicVolume.progress = (manager.volume * 100).toInt()
        binding.seekBgMusicVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) manager.setVolume(progress / 100f)
            }
            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        binding.seekBgMusicProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While dragging, only the label moves: with a 200000 ms track and progress 250,
                // it shows 200000*250/1000 = 50000 ms, or "00:50". The actual seek waits for touch
                // release.
                if (fromUser) binding.tvBgMusicPosition.text = formatTime(manager.durationMs() * progress / 1000L)
            }
            override fun onStartTrackingTouch(bar: SeekBar?) { seeking = true }
            override fun onStopTrackingTouch(bar: SeekBar?) {
                seeking = false
                val d = manager.durationMs()
                // Progress is treated as per-mille of the duration. With no known duration (0 or
                // less), no seek is sent.
                if (d > 0) manager.seekTo(d * (bar?.progress ?: 0) / 1000L)
            }
        })
        manager.addListener(this)
        refreshUi()
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
        refreshUi()
        // Removing first keeps repeated `show` calls from starting a second, parallel 500 ms
        // chain.
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    fun hide() {
        binding.root.visibility = View.GONE
        handler.removeCallbacks(ticker)
    }

    fun release() {
        handler.removeCallbacks(ticker)
        manager.removeListener(this)
        binding.root.visibility = View.GONE
    }

    override fun onStateChanged() = refreshUi()

    override fun onError(message: String) {
        Toast.makeText(
            binding.root.context,
            binding.root.context.getString(R.string.text_bg_music_error),
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * Full redraw of title, play icon, repeat icon and progress, called at construction, on show
     * and on every manager state change.
     */
    private fun refreshUi() {
        val track = manager.currentTrack()
        // Falls back to the "none" string when there is no current track.
        binding.tvBgMusicTitle.text = track?.title ?: binding.root.context.getString(R.string.text_bg_music_none)
        binding.imgBgMusicPlayPause.setImageResource(if (manager.isPlaying()) R.drawable.ic_bg_pause else R.drawable.ic_bg_play)
        binding.imgBgMusicRepeat.alpha = 1f
        binding.imgBgMusicRepeat.setImageResource(
            when (manager.repeatMode) {
                BgMusicPlayerManager.RepeatMode.ALL -> R.drawable.ic_bg_repeat
                BgMusicPlayerManager.RepeatMode.ONE -> R.drawable.ic_bg_repeat_one
                BgMusicPlayerManager.RepeatMode.SHUFFLE -> R.mipmap.ic_shuffle
            },
        )
        updateProgress()
    }

    private fun updateProgress() {
        if (seeking) return
        val duration = manager.durationMs()
        // With no selected track (index below 0), the position is shown as 0.
        val position = if (manager.currentIndex >= 0) manager.positionMs() else 0L
        binding.tvBgMusicPosition.text = formatTime(position)
        binding.tvBgMusicDuration.text = formatTime(duration)
        // The position becomes per-mille and is clamped: 30000 ms of 120000 gives 250. A zero
        // duration leaves the bar at 0 instead of dividing by zero.
        binding.seekBgMusicProgress.progress =
            if (duration > 0) ((position * 1000L) / duration).toInt().coerceIn(0, 1000) else 0
    }

    private fun formatTime(ms: Long): String {
        // Negative input is clamped to 0 seconds. For example, 125000 ms gives 125 s, which prints
        // as "02:05".
        val totalSec = (ms / 1000L).coerceAtLeast(0L)
        return String.format("%02d:%02d", totalSec / 60L, totalSec % 60L)
    }

    /**
     * Refreshes progress and then reschedules itself, so it runs until `hide` or `release` removes
     * it from the handler.
     */
    private inner class ProgressTicker : Runnable {
        override fun run() {
            updateProgress()
            handler.postDelayed(this, 500L)
        }
    }
}
