package app.live2

import android.os.Handler
import android.view.View
import app.binding.PlayPlaySeriesBinding
import androidx.core.content.ContextCompat
import com.telteto.vgame.R

/**
 * A Runnable that periodically updates the seek bar, subtitles, and watched time.
 * This task is intended to be run on a Handler.
 */
class ProgressTask(
    private val fragment: PlayPlaySeriesFragment,
    private val handler: Handler
) : Runnable {

    companion object {
        /**
         * Fetches the subtitle for the current player position and updates the TextView.
         * This runs on the UI thread.
         */
        private fun updateSubtitle(fragment: PlayPlaySeriesFragment) {
            // Starts empty, so a missing subtitle, a null player or any lookup failure clears the
            // text.
            var subtitleText: CharSequence = ""
            try {
                // The !! throws when no subtitle is loaded, and the catch turns that into empty
                // text.
                subtitleText = fragment.currentSubtitle!!
                    .getSubtitleAt(fragment.player?.currentPosition ?: 0L)
            } catch (e: Exception) {
                // Ignore exceptions during subtitle fetching
            }
            val binding = fragment.binding as PlayPlaySeriesBinding
            binding.subTitleText.text = subtitleText

            // Empty text also drops the background, so no dark box is left on screen.
            if (subtitleText.length == 0) {
                binding.subTitleText.background = null
            } else {
                fragment.cachedContext?.let { context ->
                    binding.subTitleText.background = ContextCompat.getDrawable(context, R.drawable.black_40_trans_5r_corner)
                }
            }
        }
    }

    /**
     * Each run reposts itself, so the task repeats once per second until it is removed from the
     * handler.
     */
    override fun run() {
        // A null player reads as position 0, which moves the seek bar to the start.
        val currentPosition = fragment.player?.currentPosition ?: 0L
        val binding = fragment.binding as PlayPlaySeriesBinding

        // Update the seek bar progress
        binding.videoSeekBar.progress = currentPosition.toInt()

        // Subtitle lookup is skipped while the subtitle view is hidden, for example after menu
        // item 0.
        if (binding.subTitleText.getVisibility() == View.VISIBLE) {
            fragment.hostActivity?.let { activity ->
                activity.runOnUiThread {
                    updateSubtitle(fragment)
                }
            }
        }

        // Position read again for the watched time bookkeeping
        val playerPosition = fragment.player?.currentPosition ?: 0L

        // Calculate the elapsed time in seconds since the last recorded position
        val elapsedTime = (playerPosition - fragment.lastPosition) / 1000

        // If enough time has elapsed, record the watched time and update the last position
        if (elapsedTime >= fragment.defaultCount && elapsedTime != 0L) {
            // Reached only after at least defaultCount whole seconds, and never zero. For example,
            // (12500 - 2000) / 1000 = 10 s with integer division.
            fragment.lastPosition = playerPosition
            val videoId = fragment.episode?.vid ?: ""
            val startTime = fragment.startTimeLog
            val endTime = fragment.endTimeLog
            val watchedSeconds = elapsedTime.toString()
            val watchKey = fragment.watchKey.toString()
            val playerPositionSeconds = (playerPosition / 1000).toString()
            // The player is read once more, so this value can differ slightly from playerPosition.
            val playerPositionMillis = (fragment.player?.currentPosition ?: 0L).toString()

            fragment.saveWatchedTime(
                videoId,
                startTime,
                endTime,
                watchedSeconds,
                watchKey,
                playerPositionSeconds,
                playerPositionMillis
            )
        }

        // Schedule the task to run again after 1 second
        handler.postDelayed(this, 1000)
    }
}
