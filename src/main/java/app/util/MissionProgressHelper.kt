/*
 * Drives a circular progress ring that fills in 12-unit steps over a one-minute cycle and restores
 * its position from preferences, so progress survives leaving the screen. bindProgress either
 * styles the ring and starts a ProgressCountdownTimer, or shows a full ring when
 * TimerState.running is set, and in both cases wires a click that opens MissionActivity.
 * TimerState is a process-wide object, so every helper instance shares the one timer, and each
 * bind cancels the previous timer before starting a new one. The timer writes the counter back to
 * preferences on every tick, and that is what the next bind reads.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import app.settings.PreferenceStore
import at.grabner.circleprogress.CircleProgressView
import androidx.core.content.res.ResourcesCompat
import com.telteto.vgame.R
import com.telteto.vgame.activity.MissionActivity
import kotlin.jvm.internal.Ref

class MissionProgressHelper {

    /**
     * Singleton state shared by all MissionProgressHelper instances and the views they bind.
     */
    object TimerState {
        var running = false
        var timer: CountDownTimer? = null
    }

    fun bindProgress(viewProgress: CircleProgressView, viewMain:FrameLayout, context: Context) {
        if (!TimerState.running) {
            val pref = PreferenceStore(context)

            // Boxed in an IntRef so the timer can advance the same counter it was created with.
            val seconds = Ref.IntRef()

            if (pref.secondExpClip != "")
                // Stored values must be empty or numeric; any other text makes toInt throw
                // NumberFormatException.
                seconds.element =  (pref.secondExpClip).toInt()

            var value = if (pref.currentExpClip != "") {
                (pref.currentExpClip).toInt()
            } else {
                0
            }
            viewProgress.blockCount = 5
            // Matches the cycle length: the counter counts up to 60 and then resets.
            viewProgress.maxValue = 60f
            viewProgress.value = value.toFloat()
            viewProgress.barColor = ResourcesCompat.getColor(context.resources, R.color.colorAccent, null)
            viewProgress.rimColor = Color.TRANSPARENT
            viewProgress.innerContourColor = Color.TRANSPARENT
            viewProgress.outerContourColor = Color.TRANSPARENT
            viewProgress.barWidth = 15


            // Cancelling first keeps at most one shared timer ticking, even after repeated binds.
            if (TimerState.timer != null) {
                TimerState.timer?.cancel()
                TimerState.timer = null
            }
            TimerState.timer = ProgressCountdownTimer(seconds, viewProgress, pref)
            TimerState.timer?.start()
            viewMain.visibility = View.VISIBLE
        } else {
            viewProgress.blockCount = 5
            // With max and value both 1, the ring is drawn full, with no timer running.
            viewProgress.maxValue = 1f
            viewProgress.value = 1f
            viewProgress.barColor = ResourcesCompat.getColor(context.resources, R.color.colorAccent, null)
            viewProgress.rimColor = Color.TRANSPARENT
            viewProgress.innerContourColor = Color.TRANSPARENT
            viewProgress.outerContourColor = Color.TRANSPARENT
            viewProgress.barWidth = 15
            viewMain.visibility = View.VISIBLE
        }
        viewMain.setOnClickListener {
            openMission(context,it)
        }
    }

    /**
     * The total duration is very long and onFinish does nothing, so in practice the timer only
     * stops when it is cancelled.
     */
    class ProgressCountdownTimer(
        private val counter: Ref.IntRef,
        private val progressView: CircleProgressView,
        private val prefs: PreferenceStore
    ) : CountDownTimer(9999999L, 1000) {

        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
            // Advance by two seconds and persist the progress
            counter.element += 2
            val current = counter.element

            // Each 1 s tick adds 2 to the counter. From 0, the view moves at 12, 24, 36, 48 and
            // 60, and at 62 it wraps to 0; about 31 ticks make one cycle. currentExpClip is saved
            // only on these steps, while secondExpClip is saved on every tick.
            if (current == 62) {
                counter.element = 0
                progressView.value = 0f
                prefs.currentExpClip = counter.element.toString()
            } else if (current % 12 == 0) {
                progressView.value = current.toFloat()
                prefs.currentExpClip = counter.element.toString()
            }

            prefs.secondExpClip = counter.element.toString()
        }
    }

    companion object {
        @JvmStatic
        fun openMission(context: Context, v: View) {
            val intent = Intent(context, MissionActivity::class.java)
            // The "from" extra tells MissionActivity that the user opened it from this progress
            // ring.
            intent.putExtra("from", "watch_clip")
            context.startActivity(intent)
        }
    }

}
