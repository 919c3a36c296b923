/*
 * Runs the call-screen transition: while the animation plays, hangup2 and answer stop taking
 * clicks, and when it ends the no-answer panel gives way to the concern panel and the hangup
 * button.
 */
package com.telteto.vgame.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationEndListener(private val activity: VideoServiceActivity) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        activity.binding.hangup2.isClickable = false
        activity.binding.answer.isClickable = false
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The eye backgrounds are refreshed only when agoraEngine is non-null, and the panel
        // changes below run either way.
        activity.agoraEngine?.updateEyeBackgrounds(activity.binding.localForground, activity.binding.remoteForground)
        activity.binding.parentNoanswerShow.visibility = View.GONE
        activity.binding.parentConcern.visibility = View.VISIBLE
        activity.binding.hangup.visibility = View.VISIBLE
    }
}
