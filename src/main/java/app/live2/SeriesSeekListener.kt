package app.live2

import android.view.View
import android.widget.SeekBar
import app.auth.AppConfig
import app.binding.PlayPlaySeriesBinding
import app.log.Logger

/**
 * A listener for the SeekBar that handles user interactions (seeking)
 * to update the player's position and UI.
 */
class SeriesSeekListener(private val fragment: PlayPlaySeriesFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags update the preview. The progress that ProgressTask sets every second is
        // ignored here.
        if (fromUser) {
            // Progress is in milliseconds, like the player position. For example, 95000 passes 95
            // seconds to formatVideoDuration.
            val lastSeekIndex = progress.toLong()
            try {
                // Format the progress (in milliseconds) to a readable time string
                val formattedTime = AppConfig.formatVideoDuration(lastSeekIndex / 1000)
                val binding = fragment.binding as PlayPlaySeriesBinding
                binding.seekTimeText.text = formattedTime

                // Hide media controls while the user is interacting
                fragment.setControlsVisible(false)

                Logger.debug("test onProgressChanged $progress $fromUser ${seekBar?.progress}")
            } catch (e: Exception) {
                Logger.debug("PlaPlayException split $e")
            }

            Logger.debug("test onProgressChanged $progress $fromUser ${seekBar?.progress}")

            val binding = fragment.binding as PlayPlaySeriesBinding
            // Show the seek time layout
            binding.seekTimeLayout.visibility = View.VISIBLE
            // The target is only stored here. The player seeks once, when the touch ends.
            fragment.setLastSeekIndex(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Not used in this implementation, but required by the interface.
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val binding = fragment.binding as PlayPlaySeriesBinding
        // Hide the seek time layout
        binding.seekTimeLayout.visibility = View.GONE

        // Seek the player to the new position
        fragment.player?.let { player ->
            player.seekTo(fragment.lastSeekIndex)
        }

        // Reset the time tracking for watched content after seeking
        fragment.player?.let { player ->
            fragment.startTimeLog = fragment.endTimeLog
            // Moving lastPosition to the new position keeps the jump from being counted as watched
            // time by ProgressTask.
            fragment.lastPosition = player.currentPosition
            Logger.debug("pps fgm - reset time after seeking")
        }
    }
}
