/*
 * Draws short jackpot animations by adding ImageViews or inflated layouts to a FrameLayout, then
 * removing each one when its animation ends or after a delay. Coupon bursts fly from the origin to
 * the target set through setOrigin and setTarget, so both should be set before showCoupons or
 * showCouponIcons. Rain drops icons straight down, across the screen width when App reports a
 * size. Floating images cross a given layout from left to right. startJackpot shows a bonus banner
 * whose digits are images looked up by mipmap name. AppPreferences settings gate the floating
 * images, coupons and rain.
 */
package app.live.announce

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.animation.AnimationHelper
import app.log.LogFiles
import app.log.Logger
import app.util.AppUtils
import app.util.GlideImageLoader
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.data.AppPreferences
import pl.droidsonroids.gif.GifImageView
import java.util.Random

class JackpotEffects(
    private val context: Context,
    private val frameView: FrameLayout
) {
    companion object {
        private const val TAG = "JackpotCouponRunDialog"
        private const val RAIN_ICON_WIDTH_DP = 30
        private const val DEFAULT_ICON_SIZE_PX = 130

        fun removeChildView(frameLayout: FrameLayout, view: View) {
            frameLayout.removeView(view)
        }
    }

    /**
     * Number of coupons in each burst, and the default number of icons in a rain.
     */
    private val COUNT = 50
    private var originX = 0f
    private var originY = 0f
    private var targetX = 0f
    private var targetY = 0f
    private var rainCount = COUNT
    /**
     * Fall time of each rain icon; it starts at 1000 ms, but resetRainDefaults sets it to 1250 ms.
     */
    private var rainDurationMs = 1000L
    /**
     * Recomputed at every startRaining call from App's screen size.
     */
    private var useScreenSize = false
    /**
     * Zero in both dimensions means the size is not yet computed; startRaining then calls
     * initIconSize.
     */
    private var rainIconWidthPx = 0
    private var rainIconHeightPx = 0

    private var runActive = false // animation
    private var rainActive = false // animation

    fun setRunActive(activeValue: Boolean) {
        runActive = activeValue
    }

    fun setRainActive(activeValue: Boolean) {
        rainActive = activeValue
    }


    /**
     * The resource is found by name at runtime; Android's getIdentifier returns 0 when no resource
     * has that name.
     */
    private fun getMipmapId(context: Context, resourceName: String): Int {
        return context.resources.getIdentifier("mipmap/$resourceName", null, context.packageName)
    }

    fun playFloatingImages(
        frameLayout: FrameLayout,
        strImage: String
    ) {
        if (AppPreferences.getSettingOpenEffectNormalEffect()) {
            // Uses half as many images, 5 instead of 10, while an earlier batch is still flagged
            // as running.
            val n = if (rainActive) 5 else 10
            Logger.log("playMdoll number $n")
            for (k in 0 until n) {
                val width = frameLayout.width
                val height = frameLayout.height
                // The layout must be taller than 150 px, because nextInt needs a positive bound;
                // the margin keeps each 150 px image inside the bottom edge.
                val randomY = Random().nextInt(height - 150)
                val imageView = ImageView(context)
                GlideImageLoader.loadGifOrImage(context, strImage, imageView)
                // Starts one full image width left of the edge, so each image slides in from
                // outside the layout.
                imageView.translationX = -150f
                imageView.translationY = randomY.toFloat()
                imageView.layoutParams = FrameLayout.LayoutParams(150, 150)
                frameLayout.addView(imageView)
                val animateX =
                    ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, width.toFloat()).apply {
                        duration = 2000
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                frameLayout.removeView(imageView)
                                // The flag clears when either of the last two images ends; with n
                                // = 10, those are k = 8 and k = 9.
                                if (k >= n - 2) {
                                    setRainActive(false)
                                }
                            }

                            override fun onAnimationStart(animation: Animator) {
                                // Each image sets the flag as it starts, so a call made meanwhile
                                // sees it and uses the smaller count.
                                setRainActive(true);
                            }

                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationCancel(animation: Animator) {}
                        })
                    }
                // 300 ms apart: with n = 10 the last image starts at 2.7 s and ends at 4.7 s.
                animateX.startDelay = (k * 300).toLong()
                animateX.start()
            }
        }
    }


    /**
     * Makes rain icons square at 30 dp; if the conversion throws, both sides fall back to
     * DEFAULT_ICON_SIZE_PX pixels.
     */
    private fun initIconSize() {
        try {
            rainIconWidthPx = AppUtils.dpToPx(RAIN_ICON_WIDTH_DP, context)
            rainIconHeightPx = rainIconWidthPx
        } catch (exception: Exception) {
            Logger.log("$TAG > can not convert dp to px for setting rain icon w=30dp, h=30dp")
            Logger.log("$TAG > error=$exception")
            rainIconWidthPx = DEFAULT_ICON_SIZE_PX
            rainIconHeightPx = DEFAULT_ICON_SIZE_PX
            Logger.log("$TAG > fixed size to w=130dp, h=130dp")
        }
    }

    fun showNumbers(llNumbers: LinearLayout, jackpotString: String) {
        llNumbers.removeAllViews()
        // Each character becomes its own image: "1205" loads num_jack_1, num_jack_2, num_jack_0
        // and num_jack_5 in that order.
        val str = jackpotString.map { it.toString() }.toTypedArray()
        for (s in str) {
            val imageView = ImageView(context)
            imageView.adjustViewBounds = true
            imageView.setPadding(3, 0, 3, 0)
            val resId = getMipmapId(context, "num_jack_$s")
            imageView.setImageResource(resId)
            llNumbers.addView(imageView)
        }

        // A logging failure is caught, so the digits stay on screen.
        try {
            LogFiles.writeLog("jackpot run $jackpotString")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Same as showNumbers but uses the num_jack_b_ image set; startJackpot picks this one when
     * typeEffect is "3".
     */
    fun showAltNumbers(llNumbers: LinearLayout, jackpotString: String) {
        llNumbers.removeAllViews()
        val str = jackpotString.map { it.toString() }.toTypedArray()
        for (s in str) {
            val imageView = ImageView(context)
            imageView.adjustViewBounds = true
            imageView.setPadding(3, 0, 3, 0)
            val resId = getMipmapId(context, "num_jack_b_$s")
            imageView.setImageResource(resId)
            llNumbers.addView(imageView)
        }
        try {
            LogFiles.writeLog("jackpot run $jackpotString")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Resets the rain to COUNT icons and 1250 ms, not the initial 1000 ms.
     */
    fun resetRainDefaults() {
        rainCount = COUNT
        rainDurationMs = 1250L
    }

    fun setTarget(targetX: Float, targetY: Float) {
        this.targetX = targetX
        this.targetY = targetY
    }

    fun setOrigin(originX: Float, originY: Float) {
        this.originX = originX
        this.originY = originY
    }

    fun showCoupons() {
        // The flag is set before the settings check, so it is set even when the effect is turned
        // off.
        runActive = true
        if (AppPreferences.getSettingOpenEffectJackPot()) {
            for (i in 0 until COUNT) {
                animateCoupon(frameView, i, R.mipmap.ic_lucky_coupon)
            }
        }
    }

    fun showCouponIcons(listIconResId: Array<Int>) {
        runActive = true
        if (AppPreferences.getSettingOpenEffectJackPot()) {
            var indexIcon = 0
            var startIndexIcon = 0
            val totalIcon = listIconResId.size
            // Cycles through the icons: with 3 icons, the 50 coupons use indexes 0, 1, 2, 0, 1, 2
            // and so on. The array must not be empty.
            for (i in 0 until COUNT) {
                if (startIndexIcon >= totalIcon) {
                    startIndexIcon = 0
                }
                indexIcon = startIndexIcon
                animateCoupon(frameView, i, listIconResId[indexIcon])
                startIndexIcon += 1
            }
        }
    }

    private fun animateCoupon(layout: FrameLayout, index: Int, iconId: Int) {
        var isAnimateCoupon = false
        val view = ImageView(context)
        view.setImageResource(iconId)

        // Initial position
        view.translationX = originX
        // Starts at the origin with y divided by 1.1, so an originY of 550 gives 500.
        view.translationY = originY / 1.1f

        // Random size between 50-80
        val randomSize = kotlin.random.Random.nextInt(31) + 50
        view.layoutParams = FrameLayout.LayoutParams(randomSize, randomSize)

        layout.addView(view)

        // Mid position for slight spread
        val midX = kotlin.random.Random.nextInt(301) + 300

        // === Step 1: Slight spread ===
        val spread = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, midX.toFloat()),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 300f)
            )
        }

        // === Step 2: Fast move to target ===
        val fall = AnimatorSet().apply {
            interpolator = AccelerateInterpolator()
            playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, targetX),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, targetY)
            )
        }

        // Combine both steps
        AnimatorSet().apply {
            playSequentially(spread, fall)
            // AnimatorSet's duration is passed to its children, so the spread and the fall each
            // take 500 ms, about 1 s in total.
            duration = 500 // quick
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    isAnimateCoupon = true
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    isAnimateCoupon = false
                    // runActive is cleared by the first coupon to finish, not by the last one.
                    setRunActive(false)
                    view.visibility = View.GONE
                    layout.removeView(view)
                }

            })
            // 20 ms apart: coupon 49 starts 980 ms after coupon 0.
            startDelay = (index * 20).toLong()
            start()
        }
    }

    fun startJackpot(
        frameLayout: FrameLayout,
        strNumber: String,
        viewTag: Int,
        typeEffect: String
    ) {
        // Removes at most one earlier banner that has the same tag, so a new banner replaces the
        // old one in that slot. The break stops the loop before the removal shifts the child
        // indexes.
        val totalChild = frameLayout.childCount
        Logger.log("startJackpot : view Tag = childCount $totalChild ")
        for (j in 0 until totalChild) {
            val view = frameLayout.getChildAt(j)
            // The tag is an Any?, so == uses equals; a boxed Int tag with the same value matches.
            if (view.tag == viewTag) {
                Logger.log("startJackpot : view Tag = $viewTag ${view.tag}")
                frameLayout.removeView(view)
                break
            }
        }
        var bonus: View
        if (typeEffect == "3") {
            bonus = View.inflate(context, R.layout.item_gift_jackpot_bonus_2, null)

        } else {
            bonus = View.inflate(context, R.layout.item_gift_jackpot_bonus, null)
        }

        // Height is fixed at 260 px and width wraps the content.
        bonus.layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                260
            )

        val view = bonus.findViewById<FrameLayout>(R.id.layout_bonus)
        val imgExplosionTime = bonus.findViewById<GifImageView>(R.id.img_boom_effect)
        imgExplosionTime.setImageResource(R.mipmap.explosion_time_animate)
        val llNumbers = bonus.findViewById<LinearLayout>(R.id.ll_lucky_number)
        if (typeEffect == "3") {
            showAltNumbers(llNumbers, strNumber)
        } else {
            showNumbers(llNumbers, strNumber)
        }
        bonus.translationX = 60F
        // viewTag also sets the vertical position: a tag of 390 gives y = 300.
        bonus.translationY = viewTag / 1.3f
        bonus.tag = viewTag
        frameLayout.addView(bonus)

        // start animate jackpot for this item
        AnimationHelper().start(view)
        // The banner is removed after 3.5 s by a timer, whatever state its animation is in.
        bonus.postDelayed({
            removeChildView(frameLayout, bonus)
        }, 3500)

    }


    /**
     * Drops one icon from just above the top edge, at a random x, straight down to getEndY over
     * rainDurationMs. The icon is removed when the fall ends.
     */
    private fun dropIcon(
        layout: FrameLayout,
        indexIconDrop: Int,
        iconId: Int
    ) {
        val icon = ImageView(context)
        icon.setImageResource(iconId)

        // Fixed size
        icon.layoutParams = FrameLayout.LayoutParams(
            rainIconWidthPx,
            rainIconHeightPx
        )

        layout.addView(icon)

        val startLocalX = getRandomStartX().toFloat()
        val targetX = startLocalX
        val targetY = getEndY().toFloat()
        val startDropIndex = 0
        // Zero minus the icon height places the icon fully above the top edge: a 30 dp icon at
        // density 3 is 90 px, so y starts at -90.
        val startY = (startDropIndex - rainIconHeightPx).toFloat()

        // Initial position
        icon.translationX = targetX
        icon.translationY = startY

        // ---------------------------
        // SINGLE animation only (straight down)
        // ---------------------------
        val fallAnimator = AnimatorSet().apply {
            // The x animator targets the starting x, so only y changes during the fall.
            playTogether(
                ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, targetX),
                ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, targetY)
            )
            duration = rainDurationMs

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    icon.visibility = View.GONE
                    layout.removeView(icon)
                }

                override fun onAnimationCancel(animation: Animator) {}
            })

            // Stagger start so they rain sequentially
            startDelay = (indexIconDrop * 20).toLong()
            start()
        }
    }


    fun startRaining(listIconResId: Array<Int>) {
        if (AppPreferences.getSettingOpenEffectJackPot()) {
            // The icon size is computed once, on the first rain.
            if (rainIconWidthPx == 0 && rainIconHeightPx == 0) {
                initIconSize()
            }
            useScreenSize = hasScreenSize()
            var startIndexIcon = 0
            val totalIcon = listIconResId.size
            // An empty icon array skips the rain entirely.
            if (totalIcon > 0) {
                for (i in 0 until rainCount) {
                    if (startIndexIcon >= totalIcon) {
                        startIndexIcon = 0
                    }
                    try {
                        val indexIconDrop = startIndexIcon
                        startIndexIcon = indexIconDrop + 1
                        dropIcon(frameView, i, listIconResId[indexIconDrop])
                    } catch (exception: Exception) {
                        Logger.log("$TAG > error on startRaining function")
                        Logger.log("$TAG > error=$exception")
                        // The first failed drop stops the loop; icons already added keep falling.
                        return
                    }
                }
            }
        }
    }

    private fun hasScreenSize(): Boolean {
        // -1 in either dimension means App has no screen size.
        return App.screenHeight != -1 && App.screenWidth != -1
    }

    private fun getEndY(): Int {
        // Without a screen size, icons fall to y = 2048 px.
        return if (useScreenSize) App.screenHeight else 2048
    }

    private fun getRandomStartX(): Int {
        // Without a screen size, x is drawn from 300 to 600 px instead of across the full width.
        return if (useScreenSize)
            kotlin.random.Random.nextInt(App.screenWidth)
        else
            kotlin.random.Random.nextInt(301) + 300
    }

}
