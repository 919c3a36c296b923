/*
 * Hides the given layout once the caller's duration has passed after start(); the one-second ticks
 * do nothing.
 */
package app.live2

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

class HideAfterDelayTimer(val layout: LinearLayout, duration: Long) : CountDownTimer(duration, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }
}
