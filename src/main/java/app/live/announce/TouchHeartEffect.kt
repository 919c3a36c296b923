/*
 * Spawns floating heart images that rise from an anchor image inside a container view group. Each
 * heart is a new ImageView with a random icon, placed at the anchor's on-screen position. Three
 * animator sets then run at the same time: fade in and out, shrink, and a wavy path upward. The
 * path set carries the listener that removes the heart from the container when it ends. A burst
 * schedules one heart per 200 ms step on the main thread.
 */
package app.live.announce

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.telteto.vgame.R
import java.util.Random
import kotlin.math.roundToInt

class TouchHeartEffect(
    private val context: Context,
    private val img: ImageView,
    val view: ViewGroup,
) {
    private val tag = "TouchScreenHeart"
    private val heartIcons = intArrayOf(
        R.mipmap.img_heart_a, R.mipmap.img_heart_b, R.mipmap.img_heart_c,
        R.mipmap.img_heart_d, R.mipmap.img_heart_e, R.mipmap.img_heart_f,
        R.mipmap.img_heart_g, R.mipmap.img_heart_h, R.mipmap.img_heart_j,
    )

    fun spawnHeart() {
        animateHeart(1)
    }

    /**
     * A count of 0 or less does nothing. Otherwise heart `i` starts at i*200 ms, so a count of 3
     * fires at 200, 400 and 600 ms.
     */
    fun spawnHeartBurst(count: Int) {
        if (count <= 0) return
        for (i in 1..count) {
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { animateHeart(i) }, i * 200L,
            )
        }
    }

    /**
     * `burstIndex` only adds a further start delay of burstIndex*10 ms to the path animation.
     */
    private fun animateHeart(burstIndex: Int) {
        val startLoc = IntArray(2)
        // The anchor's screen coordinates are used directly as translations inside `view`, and the
        // start point is one anchor height above the anchor.
        img.getLocationOnScreen(startLoc)
        val screenEndX = startLoc[0]
        val screenEndY = startLoc[1] - img.height

        val randomIcon = Random().nextInt(heartIcons.size)
        val heart = ImageView(context)
        val iconRes = heartIcons[randomIcon]
        heart.setImageResource(iconRes)
        heart.translationX = screenEndX.toFloat()
        heart.translationY = screenEndY.toFloat()
        heart.alpha = 0f
        heart.layoutParams = FrameLayout.LayoutParams(dpToPx(35), dpToPx(35))
        view.addView(heart)

        val alphaEnterSet = AnimatorSet()
        val aIn = ObjectAnimator.ofFloat(heart, View.ALPHA, 1.0f).also { it.duration = 800L }
        val aOut = ObjectAnimator.ofFloat(heart, View.ALPHA, 0.0f).also { it.duration = 2500L }
        // The fade takes 800 ms in and then 2500 ms out, 3300 ms in all.
        alphaEnterSet.playSequentially(aIn, aOut)
        alphaEnterSet.start()

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(heart, "scaleX", 1.0f, 0.6f),
                ObjectAnimator.ofFloat(heart, "scaleY", 1.0f, 0.6f),
            )
            duration = 2500L
            start()
        }

        // Both X waypoints are drawn from [screenEndX-150, screenEndX+80]; `range` is always 231.
        // For an anchor at x=500, they land between 350 and 580.
        val stepX1 = screenEndX - 150
        // The heart rises to half its start Y, so a start at 1200 ends at 600.
        val arcStartY = screenEndY / 2
        val random = Random()
        val range = (screenEndX + 80) - stepX1 + 1
        val stepX2 = random.nextInt(range) + stepX1
        val stepEndX = random.nextInt(range) + stepX1

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    heart,
                    View.TRANSLATION_X,
                    screenEndX.toFloat(),
                    stepX2.toFloat(),
                    stepEndX.toFloat(),
                ),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, arcStartY.toFloat()),
            )
            // Wrapping the path set sets one 2500 ms duration on the whole motion and gives a
            // single point where the end listener and the start delay attach.
            val arcGroup = AnimatorSet()
            arcGroup.playSequentially(this)
            arcGroup.duration = 2500L
            arcGroup.addListener(HeartRemoveListener(heart, this@TouchHeartEffect))
            arcGroup.startDelay = burstIndex * 10L
            arcGroup.start()
        }
    }

    private class HeartRemoveListener(
        private val view: ImageView,
        private val owner: TouchHeartEffect,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Runs when the path group ends, which takes the heart out of the container.
         */
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            owner.view.removeView(view)
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Rounds dp to whole pixels using the screen density, so 35 dp at density 2.75 gives 96 px.
     */
    private fun dpToPx(value: Int): Int =
        (value * context.resources.displayMetrics.density).roundToInt()
}
