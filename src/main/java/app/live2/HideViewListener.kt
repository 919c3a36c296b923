package app.live2

import android.animation.Animator
import android.view.View
import android.widget.ImageView

/**
 * Sets the view to GONE once its animation ends, so it no longer takes layout space.
 */
class HideViewListener(private val view: ImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Do nothing when animation starts
    }

    override fun onAnimationEnd(animator: Animator) {
        // Hide the view when animation ends
        view.visibility = View.GONE
    }

    /**
     * Forwarding keeps the hiding in one place, whichever end callback is invoked.
     */
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        // Newer platforms report the end through this variant
        onAnimationEnd(animation)
    }

    override fun onAnimationCancel(animator: Animator) {
        // Do nothing when animation is cancelled
    }

    override fun onAnimationRepeat(animator: Animator) {
        // Do nothing when animation repeats
    }
}
