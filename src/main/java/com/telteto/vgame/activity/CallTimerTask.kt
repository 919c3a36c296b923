/*
 * Each run first adds 1000 ms to the call duration, then queues a UI-thread update, so the text
 * shows the increased value.
 */
package com.telteto.vgame.activity

import app.binding.VideoActivityBinding
import app.util.DeviceInfo
import java.util.TimerTask

internal class CallTimerTask(private val activity: VideoServiceActivity) : TimerTask() {
    override fun run() {
        activity.setCallDuration(activity.callDuration + 1000)
        activity.runOnUiThread(Runnable { updateElapsedText(activity) })
    }

    companion object {
        fun updateElapsedText(activity: VideoServiceActivity) {
            val binding = activity.binding as VideoActivityBinding
            // For example, 5000 ms formatted as "00:00:05" is shown as "00:05".
            binding.time.text = DeviceInfo.getHMS(activity.callDuration.toLong()).replace("00:00", "00")
        }
    }
}
