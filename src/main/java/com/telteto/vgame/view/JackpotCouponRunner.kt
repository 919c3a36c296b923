/*
 * Drives short-lived animation overlays inside a FrameLayout: a burst of coupon images that fly
 * from a stored start point through a random midpoint to a stored end point, a stream of loaded
 * images that cross the layout from left to right, and a bonus banner that shows a number as digit
 * images. Callers set the start and end positions before calling startAll, because flyCoin reads
 * them as each coin is created. Animation listeners write the running and animating flags, and
 * animating decides how many crossing images showCoins launches. Each added view removes itself
 * when its animation ends, or after 3.5 seconds in the case of the banner.
 */
package com.telteto.vgame.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.telteto.vgame.R
import effects.BonusEffect
import app.util.ImageLoader
import app.log.LogFiles
import app.log.Logger
import java.util.Random
import pl.droidsonroids.gif.GifImageView

class JackpotCouponRunner(private val context: Context, private val frameView: FrameLayout) {
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private var running = false
    private var animating = false
    private val tag = "JackpotCouponRunDialog"
    /**
     * Looks up a drawable by name at run time through Resources.getIdentifier, which returns 0
     * when no mipmap with that name exists.
     */
    private fun getMipmapId(context: Context, name: String): Int {
        val rsc = context.resources
        return rsc.getIdentifier("mipmap/$name", null, context.packageName)
    }

    private fun showNumbers(llNumber: LinearLayout, jack_number: String) {
        llNumber.removeAllViews()
        // Each character becomes one image, so "305" loads num_jack_3, num_jack_0 and num_jack_5;
        // every character needs a matching mipmap.
        val arr = jack_number.map { it.toString() }.toTypedArray()
        for (s in arr) {
            val tmp = ImageView(context)
            tmp.adjustViewBounds = true
            tmp.setPadding(3, 0, 3, 0)
            tmp.setImageResource(getMipmapId(context, "num_jack_$s"))
            llNumber.addView(tmp)
        }
        // A failure while logging is caught so it cannot stop the banner from being built.
        try {
            LogFiles.writeLog("jackpot run $jack_number")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun flyCoin(layout: FrameLayout, index: Int) {
        var finish = false
        val iv = ImageView(context)
        iv.setImageResource(R.mipmap.ic_lucky_coupon)
        iv.translationX = startX
        // The starting Y is startY divided by 1.1, so 550 becomes 500.
        iv.translationY = startY / 1.1f
        // Alpha runs to 0 and then reverses back once, which makes the coin blink as it appears.
        val vanish = ObjectAnimator
            .ofFloat(iv, View.ALPHA, 0f)
        vanish.repeatCount = 1
        vanish.repeatMode = ValueAnimator.REVERSE
        vanish.start()
        val rand = kotlin.random.Random
        // The side length is between 50 and 80 pixels inclusive.
        val width = rand.nextInt(31) + 50
        val layoutParams = FrameLayout.LayoutParams(width, width)
        iv.layoutParams = layoutParams
        layout.addView(iv)
        // The intermediate X is between 300 and 600 inclusive, while Y on that leg always goes to
        // 300.
        val mid = rand.nextInt(301) + 300

        // first move to a random intermediate point
        val first = ObjectAnimator
            .ofFloat(iv, View.TRANSLATION_X, mid.toFloat())
        val first1 = ObjectAnimator
            .ofFloat(iv, View.TRANSLATION_Y, 300f)
        val pathOut = AnimatorSet()
        pathOut.playTogether(first, first1)

        // then move to the end position
        val second = ObjectAnimator
            .ofFloat(iv, View.TRANSLATION_X, endX)
        val second1 = ObjectAnimator
            .ofFloat(iv, View.TRANSLATION_Y, endY)
        val pathIn = AnimatorSet()
        pathIn.playTogether(second, second1)

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(pathOut, pathIn)
        // The duration set on an AnimatorSet is applied to each child animation, so the outward
        // leg and the inward leg each take 800 ms.
        animatorSet.duration = 800
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                finish = true
            }

            override fun onAnimationEnd(animation: Animator) {
                finish = false
                // Every coin clears running when it ends, so the flag turns false when the first
                // coin finishes rather than the last.
                setRunning(false)
                iv.visibility = View.GONE
                layout.removeView(iv)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Start times are staggered by 20 ms per index, so with 50 coins the last one starts 980
        // ms after the first.
        animatorSet.startDelay = index * 20.toLong()
        animatorSet.start()
    }

    fun showCoins(frameLayout: FrameLayout, strImage: String) {
        // While a crossing stream is marked as animating, only 5 images are launched instead of
        // 10.
        val number: Int = if (animating) 5 else 10
        Log.e("playMdoll", "number $number")
        for (i in 0 until number) {
            val width = frameLayout.width
            val height = frameLayout.height
            // The layout must already be measured and taller than 150 pixels, because
            // Random.nextInt rejects a bound of zero or less.
            val h = Random().nextInt(height - 150)
            val iv = ImageView(context)
            ImageLoader.loadGifOrSmall(context, strImage, iv)
            val params = FrameLayout.LayoutParams(150, 150)
            // The image starts fully off the left edge, since it is 150 wide, and travels to the
            // layout's width.
            iv.translationX = (-150).toFloat()
            iv.translationY = h.toFloat()
            iv.layoutParams = params
            frameLayout.addView(iv)
            val first = ObjectAnimator
                .ofFloat(iv, View.TRANSLATION_X, width.toFloat())
            first.duration = 2000
            first.addListener(CoinAnimatorListener(frameLayout, iv, i, number, this))
            // Each image starts 300 ms after the one before it, so with 10 images the last starts
            // at 2700 ms and ends at 4700 ms.
            first.startDelay = (i * 300).toLong()
            first.start()
        }
    }

    /**
     * Listens to one crossing image: it marks the owner as animating when the image starts,
     * removes the image when it ends, and clears the flag when either of the batch's last two
     * indexes ends.
     */
    class CoinAnimatorListener internal constructor(
        private val layout: FrameLayout,
        private val iv: ImageView,
        private val i: Int,
        private val number: Int,
        private val view: JackpotCouponRunner
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.setAnimating(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            layout.removeView(iv)
            // With a number of 10, indexes 8 and 9 both clear the flag, and index 8 ends first
            // because it starts 300 ms earlier.
            if (i >= number - 2) {
                view.setAnimating(false)
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    /**
     * store location to fly coin
     */
    fun setEndPosition(x: Float, y: Float) {
        this.endX = x
        this.endY = y
    }

    /**
     * store location to fly coin
     */
    fun setStartPosition(x: Float, y: Float) {
        this.startX = x
        this.startY = y
    }

    /**
     * Launches coinCount coins, all using the start and end positions stored at the moment of the
     * call.
     */
    fun startAll() {
        running = true
        for (i in 0 until coinCount) {
            flyCoin(frameView, i)
        }
    }

    private val coinCount: Int = 50

    /**
     * Keeps one banner per position value: the first child tagged with the same position is
     * removed, so repeated calls replace the banner instead of stacking it.
     */
    fun startJackpot(frameLayout: FrameLayout, strNumber: String, position: Int) {
        val childCount = frameLayout.childCount
        Logger.requireMessage("startJackpot : view Tag = childCount $childCount ")
        for (i in 0 until childCount) {
            val view = frameLayout.getChildAt(i)
            if (view.tag == position) {
                Logger.requireMessage("startJackpot : view Tag = $position ${view.tag}")
                frameLayout.removeView(view)
                break
            }
        }
        val view: View =
            View.inflate(context, R.layout.item_gift_jackpot_bonus, null)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            260
        )
        view.layoutParams = params
        val bonusLayout: FrameLayout = view.findViewById(R.id.layout_bonus)
        val image: GifImageView = view.findViewById(R.id.img_boom_effect)
        image.setImageResource(R.mipmap.explosion_time_animate)
        val llNumber: LinearLayout = view.findViewById(R.id.ll_lucky_number)
        showNumbers(llNumber, strNumber)
        view.translationX = 60f
        // Vertical placement comes from position, so a position of 390 puts the banner at 300.
        view.translationY = (position / 1.3f)
        view.tag = position
        frameLayout.addView(view)
        BonusEffect().play(bonusLayout)
        // The banner is removed after 3500 ms; if it was already replaced, removeView finds no
        // such child and has no effect.
        view.postDelayed({ frameLayout.removeView(view) }, 3500)
    }
}
