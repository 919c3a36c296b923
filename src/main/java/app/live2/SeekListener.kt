/*
 * Lets the user scrub the video. While the user drags, it shows the target time in a label and
 * stores the position in the fragment's tapIndex. On release, it hides the label and seeks the
 * player to that position. Only changes made by the user are handled, so progress set by the
 * playback timer never shows the label.
 */
package app.live2

import android.view.View
import android.widget.SeekBar
import app.auth.AppConfig
import app.log.Logger

class SeekListener(private val fragment: PlayPlayListFragment2) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            try {
                // progress is in milliseconds, so dividing by 1000 gives whole seconds; for
                // example, 65400 becomes 65.
                fragment.binding.tvSeekTime.text = AppConfig.formatVideoDuration(progress / 1000L).toString()
                Logger.log("test onProgressChanged " + progress + " " + fromUser + " " + seekBar?.progress)
            } catch (e: Exception) {
                Logger.log("PlaPlayException split $e")
            }
            Logger.log("test onProgressChanged " + progress + " " + fromUser + " " + seekBar?.progress)
                fragment.binding.linearSeekTime.visibility = View.VISIBLE
            fragment.tapIndex = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.binding.linearSeekTime.visibility = View.GONE

        if (fragment.player != null) {
            fragment.player!!.seekTo(fragment.tapIndex.toLong())
        }
    }
}
