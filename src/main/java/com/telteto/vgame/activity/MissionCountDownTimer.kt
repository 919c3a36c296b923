/*
 * Counts down on the mission screen, writing the remaining time as minutes:seconds into the
 * ads-mission accept button each second, then restoring its get text and enabling it at the end.
 */
package com.telteto.vgame.activity

import android.os.CountDownTimer
import com.telteto.vgame.R
import java.util.Locale
import java.util.concurrent.TimeUnit

public class MissionCountDownTimer(millisInFuture: Long, val activity: MissionActivity) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        try {
            activity.binding.tvAdsMissionAccept.text = activity.getString(R.string.text_get);
            activity.binding.tvAdsMissionAccept.isEnabled = true
        } catch (e: Exception) {
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms gives "02:05"; minutes are taken modulo 60, so hours are dropped.
        val timeString = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS
                .toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS
                .toSeconds(millisUntilFinished) % 60
        )
        activity.binding.tvAdsMissionAccept.text = timeString;
    }
}
