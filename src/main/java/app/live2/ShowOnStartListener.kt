package app.live2

import android.animation.Animator
import android.view.View
import android.widget.ImageView

/**
 * Makes the image view visible as soon as its animation starts, so it shows for the whole run. All
 * other callbacks are empty.
 */
class ShowOnStartListener(private val view: ImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
    }
}
