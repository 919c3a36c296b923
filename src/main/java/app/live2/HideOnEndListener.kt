/*
 * Hides the given image view when its animation ends, whether or not it ran in reverse; start,
 * cancel and repeat do nothing.
 */
package app.live2

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class HideOnEndListener(private val view: ImageView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        // Delegates so that both end callbacks hide the view.
        onAnimationEnd(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
