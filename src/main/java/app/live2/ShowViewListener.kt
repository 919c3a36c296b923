package app.live2

import android.animation.Animator
import android.view.View
import android.widget.ImageView

/**
 * Shows the view as soon as the animation starts, so it is visible from the first frame. End,
 * cancel and repeat leave visibility unchanged.
 */
class ShowViewListener(private val view: ImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
        // Do nothing when animation ends
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        // Do nothing when animation ends
    }

    override fun onAnimationCancel(animator: Animator) {
        // Do nothing when animation is cancelled
    }

    override fun onAnimationRepeat(animator: Animator) {
        // Do nothing when animation repeats
    }
}
