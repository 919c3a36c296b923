/*
 * Plays a sliding welcome banner in a frame for each queued welcome message, one at a time. `show`
 * must run first: it inflates the banner layout, stores its child views and attaches the listeners
 * that drive the cycle. `startWelcome` queues a message, and `showNextWelcome` displays the head
 * only when not `busy`. Displaying sets `busy`, fills the views and slides the frame in. Three
 * seconds after the slide-in ends, the frame slides out. The slide-out start drops the queue head
 * and its end clears `busy` and continues the queue.
 */
package app.live.announce

import app.util.GlideImageLoader
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.AnimationHelper
import app.log.Logger
import app.log.UiTextUtils
import app.util.ImageLoader
import app.util.UserDisplayUtils
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.rong.live.message.ChatRcWelcome

class WelcomeView(
    private val mContext: Context,
    private val frameView: FrameLayout,
) {
    /**
     * These view references stay null until `show` inflates the layout, so `showWelcome` only
     * fills them after that.
     */
    private var logo: ImageView? = null
    private var guardianMini: ImageView? = null
    private var vipIcon: ImageView? = null
    private var guardianText: TextView? = null
    private var welcomeText: TextView? = null
    private var layoutWelcome: LinearLayout? = null
    private var guardianLogo: ImageView? = null
    private var guardianLogoEffect: ImageView? = null
    private var queue = ArrayList<ChatRcWelcome>()
    /**
     * True from the start of a banner until its slide-out ends, blocking new banners from
     * starting.
     */
    private var busy = false
    /**
     * Both animations are created once and reused for every banner, so the listeners set in `show`
     * apply to every cycle.
     */
    private val slideOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left)
    private val slideInAnim = AnimationHelper.getInAnimation(mContext)

    fun startWelcome(chatRcWelcome: ChatRcWelcome) {
        queue.add(chatRcWelcome)
        Logger.log("welcomeView startViewWelcome : size ${queue.size}")
        showNextWelcome()
    }

    /**
     * Does nothing when the queue is empty or a banner is in progress. In that case, the queued
     * item waits for `continueQueue` after the next slide-out.
     */
    fun showNextWelcome() {
        if (queue.size > 0 && !busy) {
            Logger.log("viewWelcome : size ${queue.size}")
            showWelcome(queue[0])
        }
    }

    private fun showWelcome(chatRcWelcome: ChatRcWelcome) {
        busy = true
        // Image loading, text setting and the slide-in are posted to the main looper, while `busy`
        // is set at once on the calling thread.
        Handler(Looper.getMainLooper()).post {
            GlideImageLoader.loadCircleLoadingFirst(mContext, chatRcWelcome.user_logo, logo)
            UserDisplayUtils.setCrownIcon(vipIcon, chatRcWelcome.is_vip)
            // The same rank value selects three files through `getRankFilePath`: "img" for the
            // mini icon, "bg" for the large logo and "eff" for the effect image.
            GlideImageLoader.loadFitCenterAuto(
                mContext,
                AppPreferences.getRankFilePath(chatRcWelcome.vip_rank, "img"),
                guardianMini,
            )
            GlideImageLoader.loadFitCenterLarge(
                mContext,
                AppPreferences.getRankFilePath(chatRcWelcome.vip_rank, "bg"),
                guardianLogo,
            )
            ImageLoader.loadBanner(
                mContext,
                AppPreferences.getRankFilePath(chatRcWelcome.vip_rank, "eff"),
                guardianLogoEffect,
            )
            // The name is passed to `truncate` with a limit of 20.
            guardianText?.text = UiTextUtils.truncate(chatRcWelcome.user_name, 20)
            welcomeText?.text = " Welcome ~"
            frameView.startAnimation(slideInAnim)
        }
    }

    /**
     * Replaces the queue and clears `busy`, so the next `startWelcome` shows at once. Only the
     * layout is hidden; the listeners stay attached.
     */
    fun reset() {
        queue = ArrayList()
        busy = false
        layoutWelcome?.visibility = View.GONE
    }

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun show() {
        // Clears earlier banner views, so repeated `show` calls leave only one inflated layout in
        // the frame.
        frameView.removeAllViews()
        // Fill-after keeps the frame at its slid-out position until the next slide-in starts.
        slideOutAnim.setFillAfter(true)
        frameView.startAnimation(slideOutAnim)

        val welcomeView = View.inflate(mContext, R.layout.item_welcome_view, null)
        layoutWelcome = welcomeView.findViewById(R.id.layoutWelcome)
        guardianLogo = welcomeView.findViewById(R.id.img_guardian_logo)
        guardianLogoEffect = welcomeView.findViewById(R.id.img_guardian_logo_effect)
        guardianLogo?.visibility = View.VISIBLE
        logo = welcomeView.findViewById(R.id.img_logo)
        guardianMini = welcomeView.findViewById(R.id.img_guardian_mini)
        vipIcon = welcomeView.findViewById(R.id.img_vip)
        guardianText = welcomeView.findViewById(R.id.tv_guardian)
        welcomeText = welcomeView.findViewById(R.id.tv_welcome)

        frameView.addView(welcomeView)
        slideInAnim.startTime = 500L
        slideInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                Logger.log("viewWelcome : AnimationStart")
                layoutWelcome?.visibility = View.VISIBLE
                host()
            }

            // Each banner stays 3000 ms after sliding in before the slide-out begins.
            override fun onAnimationEnd(animation: Animation) {
                Handler().postDelayed({
                    slideOutAnim.setFillAfter(true)
                    frameView.startAnimation(slideOutAnim)
                    Logger.log("viewWelcome : AnimationEnd")
                }, 3000L)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        slideOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The head is dropped when the slide-out starts, not when it ends, so
                // `continueQueue` at the end already sees the next message at index 0.
                if (queue.size > 0) {
                    queue.removeAt(0)
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                // The result of `host()` is not used here.
                host()
                // Clearing `busy` before continuing lets `showNextWelcome` start the next queued
                // banner.
                setBusy(false)
                continueQueue()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun host(): WelcomeHost? = null

    fun continueQueue() {
        showNextWelcome()
    }

    interface WelcomeHost
}
