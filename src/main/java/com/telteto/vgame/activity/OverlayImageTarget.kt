/*
 * Shows the swap view while an animated drawable plays and hides it with GONE when playback ends.
 */
package com.telteto.vgame.activity

import android.graphics.drawable.Drawable
import android.view.View
import app.binding.VideoActivityBinding
import app.log.Logger
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

internal class OverlayImageTarget(private val activity: VideoServiceActivity) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationStart(animatable: Drawable?) {
        super.onAnimationStart(animatable)
        val binding = activity.binding as VideoActivityBinding
        binding.idSwap.visibility = View.VISIBLE
    }

    /**
     * The super call runs first, then logging, then the hide.
     */
    override fun onAnimationEnd(animatable: Drawable?) {
        super.onAnimationEnd(animatable)
        Logger.info("test onAnimationEnd ")
        val binding = activity.binding as VideoActivityBinding
        // GONE removes the view from layout entirely once the animation is over.
        binding.idSwap.visibility = View.GONE
    }
}
