/*
 * Counts down the caller-given duration in milliseconds, ignoring ticks. When it finishes, the
 * layout is made invisible but keeps its space.
 */
package com.telteto.vgame.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

internal class HideLayoutCountDownWithDuration(private val layout: LinearLayout, duration: Long) : CountDownTimer(duration, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }
}
