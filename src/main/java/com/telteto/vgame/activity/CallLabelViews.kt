package com.telteto.vgame.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of the call-label bar now on screen (the full or the small one), refilled each time the bar is inflated. */
class CallLabelViews {
    var layoutLabel: LinearLayout? = null
    var layoutType31: LinearLayout? = null
    var layoutType32: LinearLayout? = null
    var layoutType33: LinearLayout? = null
    var layoutType34: LinearLayout? = null
    var ivType31: ImageView? = null
    var ivType32: ImageView? = null
    var ivType33: ImageView? = null
    var ivType34: ImageView? = null
    var tvType31: TextView? = null
    var tvType32: TextView? = null
    var tvType33: TextView? = null
    var tvType34: TextView? = null
}
