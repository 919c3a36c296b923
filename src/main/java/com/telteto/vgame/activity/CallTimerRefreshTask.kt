/*
 * Each run queues a UI refresh of the elapsed-time text, then adds 1000 ms to the call duration.
 * The text may show the old or the new value, depending on when the UI thread runs.
 */
package com.telteto.vgame.activity

import app.binding.VideoActivityBinding
import app.util.DeviceInfo
import java.util.TimerTask

internal class CallTimerRefreshTask(private val activity: VideoServiceActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(Runnable { updateElapsedText(activity) })
        activity.setCallDuration(activity.callDuration + 1000)
    }

    companion object {
        fun updateElapsedText(activity: VideoServiceActivity) {
            val binding = activity.binding as VideoActivityBinding
            // Text such as "00:00:05" becomes "00:05".
            binding.time.text = DeviceInfo.getHMS(activity.callDuration.toLong()).replace("00:00", "00")
        }
    }
}
