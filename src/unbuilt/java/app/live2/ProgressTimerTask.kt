package app.live2

import kotlin.jvm.internal.Ref
import app.log.Logger

/**
 * Runs once a second and moves the seek bar to the player position in milliseconds. The counter
 * advances only on ticks while playing.
 */
class ProgressTimerTask(
    private val fragment: PlayPlayListFragment2,
    private val ref: Ref.ObjectRef<*>,
    private val sessionText: String
) : Runnable {
    override fun run() {
        if (fragment.getPlayer() != null &&
            fragment.getPlayer()?.isPlaying() == true
        ) {
            fragment.setPlayPosition(fragment.getPlayPosition() + 1)
            val currentMillis: Long = fragment.getPlayer()?.currentPosition!!
            fragment.binding.videoSeekBar.setProgress(currentMillis.toInt())
            Logger.log("run timer " + currentMillis.toInt() + " " + currentMillis + " " + fragment.binding.videoSeekBar.max + " " + fragment.getPlayPosition())
            // After the increment, a report fires when the counter is 5, 9, 13 and so on. Counter
            // 1 never reports.
            if (fragment.getPlayPosition() - 1 != 0) {
                // Report playback on every fourth tick
                if (fragment.getPlayer()?.isPlaying() == true && (fragment.getPlayPosition() - 1) % 4 == 0) {
                    fragment.reportPlayback(
                        fragment.getPlayListBean()?.vid ?: "",
                        ref.element as String,
                        sessionText,
                        fragment.binding.viewerText
                    )
                }
            }
        }
        // Reschedules itself even while paused, so counting resumes as soon as playback does.
        fragment.getTimerHandler()?.postDelayed(this, 1000)

    }
}
