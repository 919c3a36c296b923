/*
 * Hides a layout once a caller-chosen delay has passed after start(). The layout keeps its space,
 * and the one-second ticks are ignored.
 */
package com.telteto.vgame.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

class HideLayoutDelayTimer(
    private val layout: LinearLayout, delay: Long,
) : CountDownTimer(delay, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // not used
    }

    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }
}
