/*
 * Works like the delayed hide but with a fixed 2500 ms: after start(), the layout turns invisible
 * and keeps its space.
 */
package com.telteto.vgame.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

class HideLayoutTimer(
    private val layout: LinearLayout,
) : CountDownTimer(2500,1000){
    override fun onTick(millisUntilFinished: Long) {
        // not used
    }

    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }

}
