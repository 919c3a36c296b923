/*
 * Cycles an ImageView through a list of drawable resources, one image per run of a view Animation
 * loaded from a resource and forced to 750 ms. pauseAnimation starts the loop, and each animation
 * end shows the next image and restarts it. resume only raises a flag, so the loop stops at the
 * next animation end and shows currentResId. An empty image list leaves the animator not ready, so
 * it never starts.
 */
package app.animation

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

internal class FrameAnimator(
    private val context: Context,
    private val imgView: ImageView,
    private val listImgRes: List<Int>,
    private val animResId: Int
) {
    private val initialIndex: Int = 0
    private val duration: Long = 750
    private var count: Int = initialIndex
    private var index: Int = initialIndex
    private var currentResId: Int = initialIndex
    /**
     * True means stop at the next animation end; pauseAnimation clears it.
     */
    private var resumed: Boolean = true
    private lateinit var animation: Animation
    /**
     * Stops a second pauseAnimation call from restarting an animation that is still running.
     */
    private var animating: Boolean = false
    private var ready: Boolean

    init {
        ready = setupAnimation()
        if (ready) {
            imgView.setImageResource(listImgRes[index])
        }
    }

    private fun createAnimationListener(): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }
            override fun onAnimationStart(animation: Animation) {
            }
            /**
             * Wraps the index before branching; for 3 images the index goes 0, 1, 2, 0.
             */
            override fun onAnimationEnd(animation: Animation) {
                advanceIndex()
                // When stopping, the index goes back to 0 so the next pause starts from the first
                // image.
                if (resumed) {
                    resetIndex()
                    imgView.setImageResource(currentResId)
                    animating = false
                } else {
                    imgView.setImageResource(listImgRes[index])
                    startAnimation()
                }
            }
        }
    }

    private fun setupAnimation(): Boolean {
        count = listImgRes.size
        // With an empty list, currentResId keeps its starting value of 0.
        currentResId = listImgRes.getOrElse(initialIndex) { currentResId }
        animation = AnimationUtils.loadAnimation(context, animResId)
        animation.duration = duration
        animation.setAnimationListener(createAnimationListener())
        // The listener is attached even when this returns false, but pauseAnimation never starts
        // an animator that is not ready.
        return count > 0
    }

    private fun resetIndex() {
        index = initialIndex
    }

    private fun advanceIndex() {
        index += 1
        // For count 3, index 3 becomes 0.
        if (index >= count) {
            resetIndex()
        }
    }

    // Starts cycling through the images until resume() is called.
    fun pauseAnimation() {
        resumed = false
        if (ready && !animating) {
            startAnimation()
        }
    }

    // Stops cycling after the running animation; optionally sets the image shown afterwards.
    fun resume(nextResId: Int? = null) {
        // With no argument, the image shown after stopping stays the first image, or the value
        // from an earlier call.
        if (nextResId != null) {
            currentResId = nextResId
        }
        resumed = true
    }

    private fun startAnimation() {
        animating = true
        imgView.startAnimation(animation)
    }
}
