/*
 * Locks the answer and reject buttons while an animation runs, then switches the call screen from
 * its unanswered layout to the in-call layout when it ends. The binding and engine are read from
 * the activity at each callback.
 */
package com.telteto.vgame.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.binding.VideoActivityBinding

internal class BindingAnimatorListener(private val activity: VideoServiceActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        val videoActivity = activity.binding as VideoActivityBinding
        // Taps on answer or reject cannot fire mid-animation. Nothing in this listener makes them
        // clickable again.
        videoActivity.reject.isClickable = false
        videoActivity.answer.isClickable = false
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val presenter = activity.agoraEngine
        val videoActivity = activity.binding as VideoActivityBinding
        // With no engine, the eye backgrounds are skipped but the layout still switches.
        if (presenter != null) {
            presenter.updateEyeBackgrounds(videoActivity.localForgroundB, videoActivity.remoteForground)
        }
        videoActivity.parentNoanswerShow.visibility = View.GONE
        videoActivity.parentConcern.visibility = View.VISIBLE
        videoActivity.hangup.visibility = View.VISIBLE
    }
}
