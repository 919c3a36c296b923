/*
 * Sets the given layout invisible 2.5 seconds after the timer starts. The one-second ticks do
 * nothing.
 */
package com.telteto.vgame.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

internal class HideLayoutCountDown(private val layout: LinearLayout) : CountDownTimer(2500L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // INVISIBLE keeps the layout's space, unlike GONE.
        layout.visibility = View.INVISIBLE
    }
}
