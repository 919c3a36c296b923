package app.animation

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import com.telteto.vgame.R

/** Entry and exit animations of the live room's banners and gift rows. */
class AnimationHelper {

    /** Pops the view in from nothing, overshooting a little before it settles at full size. */
    fun start(view: View) {
        view.scaleX = 0f
        view.scaleY = 0f
        view.animate().scaleX(1f).scaleY(1f).setDuration(400L).setInterpolator(OvershootInterpolator()).start()
    }

    companion object {
        /** Slides in from the right edge. */
        @JvmStatic
        fun getInAnimation(context: Context): Animation = AnimationUtils.loadAnimation(context, R.anim.enter)

        /** Fades out while moving up by its own height. */
        @JvmStatic
        fun getOutAnimation(context: Context): AnimationSet {
            val set = AnimationSet(true)
            set.addAnimation(AlphaAnimation(1f, 0f))
            set.addAnimation(TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f))
            set.duration = 500L
            return set
        }
    }
}
