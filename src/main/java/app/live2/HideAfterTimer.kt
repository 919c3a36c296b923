/*
 * Hides the given layout 2.5 seconds after start() is called; the one-second ticks are ignored.
 */
package app.live2

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

class HideAfterTimer(val layout: LinearLayout) : CountDownTimer(2500, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }
}
