/*
 * Runs every second on the fragment's handler. While the player is playing, it advances the
 * fragment's playPosition tick counter, moves the seek bar to the player's position and
 * periodically saves watched time. It reposts itself after every run, even when nothing is
 * playing, so the loop continues while the fragment's handler is non-null.
 */
package app.live2

import app.log.Logger

class ProgressTimerTask(
    private val fragment: PlayPlayListFragment2,
    private val startTime: String,
    private val sessionText: String?
) : Runnable {
    override fun run() {
        if (fragment.player != null &&
            fragment.player?.isPlaying() == true
        ) {
            fragment.playPosition = fragment.playPosition + 1
            val currentMillis: Long = fragment.player?.currentPosition!!
            // Progress is in milliseconds, matching SeekListener, which divides it by 1000 for the
            // time label.
            fragment.binding.seekBarVideo.setProgress(currentMillis.toInt())
            Logger.log("run timer " + currentMillis.toInt() + " " + currentMillis + " " + fragment.binding.seekBarVideo.max + " " + fragment.playPosition)
            // With playPosition counting 1, 2, 3 and so on, the first tick is skipped and reports
            // go out at 5, 9, 13 and so on.
            if (fragment.playPosition - 1 != 0) {
                // Report playback on every fourth tick
                if (fragment.player?.isPlaying() == true && (fragment.playPosition - 1) % 4 == 0) {
                    fragment.saveWatchedTime(
                        fragment.playListBean?.vid ?: "",
                        startTime,
                        sessionText!!,
                        fragment.binding.tvViewer
                    )
                }
            }
        }
        fragment.handler?.postDelayed(this, 1000)

    }
}
