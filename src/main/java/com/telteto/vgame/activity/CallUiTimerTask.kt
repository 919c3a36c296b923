/*
 * Counts call time: each run posts a label update to the UI thread and then adds 1000 to the
 * activity's callDuration. The label shows formatDuration's text with each "00:00" shortened to
 * "00".
 */
package com.telteto.vgame.activity

import app.util.DateUtils
import java.util.TimerTask

class CallUiTimerTask(private val activity: VideoServiceActivity) : TimerTask() {

    override fun run() {
        activity.runOnUiThread { updateCallTime(activity) }

        activity.callDuration += 1000
    }

    private fun updateCallTime(activity: VideoServiceActivity) {
        val formattedTime = DateUtils.formatDuration(activity.callDuration.toLong())
        activity.binding.time.text = formattedTime.replace("00:00", "00")
    }
}
