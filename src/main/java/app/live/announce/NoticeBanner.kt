/*
 * Shows announcements one at a time as overlays that slide across a FrameLayout, taking them from
 * two queues filled by loadAnnouncements. loadAnnouncements parses the stored announcement list
 * and keeps the entries that are active now and match this user, app and language. It pushes them
 * into the marquee or live queue by position and writes their updated timing back. showNext takes
 * the head of the live queue first, then the marquee queue; each item stays at the head while it
 * scrolls, and when its animation ends its listener drops it and calls showNext again. Taps on a
 * message with a link go through openLink, which acts by the mode last given to loadAnnouncements.
 */
package app.live.announce

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.log.Logger
import app.util.DialogLayouts
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.bean.AnnounceBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.WebBannerDialog
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale

class NoticeBanner(
    context: Activity,
    frameView: FrameLayout
) {
    private val activity: Activity = context
    private val container: FrameLayout = frameView
    /**
     * Both queues can still hold items from earlier loads; the head of each is the item on screen
     * until its animation ends.
     */
    private val marqueeItems = ArrayList<AnnounceBean.DataBean>()
    private val liveItems = ArrayList<AnnounceBean.DataBean>()
    private var showing = false
    /**
     * Set by loadAnnouncements; 0 opens links in OpenWebActivity and any other value in a
     * WebBannerDialog, and a non-zero value also selects which live position is queued.
     */
    private var displayMode = 0
    /**
     * Kept so dismissDialog can destroy the web view of the dialog opened last.
     */
    private var dialog: WebBannerDialog? = null

    /**
     * Ends one marquee pass: it removes the wrapper from the container, drops the head of the
     * marquee queue and moves on to the next item.
     */
    private class ScrollEndListener(
        private val layout: FrameLayout,
        private val banner: NoticeBanner
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            layout.removeAllViews()
            banner.container.removeView(layout)
            // The close button removes this listener before it cancels the scroll, so a closed
            // marquee never gets here; an empty list removes nothing and the queue stops.
            if (banner.marqueeItems.size > 0) {
                banner.marqueeItems.removeAt(0)
                banner.showNext()
            }
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Same chain as ScrollEndListener for the live queue; showLiveMessage sets no close handler,
     * so a live item leaves only when its scroll ends.
     */
    private class LiveEndListener(
        private val layout: FrameLayout,
        private val banner: NoticeBanner
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            layout.removeAllViews()
            banner.container.removeView(layout)
            if (banner.liveItems.size > 0) {
                banner.liveItems.removeAt(0)
                banner.showNext()
            }
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun isShowing() = showing

    /**
     * Live items come before marquee items even when both are waiting; with both queues empty the
     * chain stops and isShowing turns false.
     */
    fun showNext() {
        when {
            liveItems.size > 0 -> showLiveMessage(liveItems[0].announce_message, liveItems[0].url)
            marqueeItems.size > 0 -> {
                Logger.log("showSortPopup : listNotify ${marqueeItems[0].announce_message}")
                showMarquee(marqueeItems[0].announce_message, marqueeItems[0].url)
            }
            else -> showing = false
        }
    }

    fun openLink(link: String) {
        if (displayMode == 0) {
            val intent = Intent(activity, OpenWebActivity::class.java).apply {
                // CLEAR_TOP brings an existing OpenWebActivity in the task forward and closes the
                // activities above it, instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("link", link)
                putExtra("title", activity.getString(R.string.text_setting_notify))
            }
            activity.startActivity(intent)
        } else {
            val bannerDialog = WebBannerDialog(activity, activity.getString(R.string.text_setting_notify), link, "", "")
            dialog = bannerDialog
            DialogLayouts.showBottomWide(bannerDialog)
        }
    }

    private fun onMarqueeClick(link: String, banner: NoticeBanner, view: View) {
        if (link != "") banner.openLink(link)
    }

    private fun onTouchConsume(view: View, event: MotionEvent): Boolean = true

    /**
     * The caller has already removed the scroll's listener and cancelled it, so nothing of the
     * closed marquee runs afterwards.
     */
    private fun onCloseClick(layout: FrameLayout, banner: NoticeBanner, view: View) {
        // Only the marquee queue is cleared; live items stay queued but are not started from here.
        layout.removeAllViews()
        banner.container.removeView(layout)
        banner.marqueeItems.clear()
        banner.showing = false
    }

    private fun showMarquee(message: String, link: String) {
        try {
            showing = true
            val rootView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_notice_message,
                null
            )
            val tvMsg = rootView.findViewById<TextView>(R.id.tvMsg)
            val tvClose = rootView.findViewById<Button>(R.id.btn_close)

            // An item with no link gets no click hint, and a tap on it does nothing.
            val msg: String = if (link != "") {
                "<font color='#ffffff'>  $message</font> <font color='#fcd555'> click >> </font> "
            } else {
                "<font color='#ffffff'>  $message</font>"
            }
            tvMsg.text = Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT)
            Logger.log("offY length : ${message.length}")

            // Width given to the text, which is also how far it travels. A rendered text under 80
            // characters gets 1000, and a longer one gets 24 per character of the raw message, so
            // a plain 100-character message gets 2400 and scrolls from 1100 to -2400. The check
            // counts the rendered text, click hint included, while the width counts the raw
            // message.
            val ly = if (tvMsg.text.length < 80) 1000 else (message.length * 24)
            tvMsg.layoutParams = FrameLayout.LayoutParams(ly, FrameLayout.LayoutParams.WRAP_CONTENT)

            Logger.log("offY ly : $ly")

            tvMsg.setOnClickListener { onMarqueeClick(link, this, it) }
            val layout = FrameLayout(activity)
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = 300
            layout.layoutParams = layoutParams
            container.addView(layout)
            layout.addView(rootView)

            val offY: Float = 0.0f - ly
            Logger.log("offY : $offY")
            // Only the text is animated, not its wrapper, so the close button stays in place while
            // the message crosses.
            val animator = ObjectAnimator.ofFloat(tvMsg, "translationX", 1100.0F, offY)
            // Longer messages get more time, 20 s against 18 s, and the linear interpolator keeps
            // the speed constant.
            if (message.length > 40) {
                animator.duration = 20000
            } else {
                animator.duration = 18000
            }
            animator.interpolator = LinearInterpolator()
            animator.addListener(ScrollEndListener(layout, this))
            animator.start()

            // Touches that the text and the close button don't take are consumed here, so they
            // don't pass through the overlay.
            rootView.setOnTouchListener { v, event -> onTouchConsume(v, event) }
            tvClose.setOnClickListener {
                animator.removeAllListeners()
                animator.cancel()
                onCloseClick(layout, this, it)
            }
        } catch (e: Exception) {
            // A failed show drops its item and tries the next one, so one bad entry does not stall
            // the queue.
            e.printStackTrace()
            if (marqueeItems.size > 0) {
                marqueeItems.removeAt(0)
                showNext()
            }
        }
    }

    private fun onLiveClick(link: String, banner: NoticeBanner, view: View) {
        if (link != "") banner.openLink(link)
    }

    private fun showLiveMessage(message: String, link: String) {
        try {
            showing = true
            val rootView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_notice_live_message,
                null
            )
            val tvMsg = rootView.findViewById<TextView>(R.id.tvMsg)
            val tvClick = rootView.findViewById<TextView>(R.id.tvClick)

            // The click hint shows only for items with a link.
            if (link != "") tvClick.visibility = View.VISIBLE
            else tvClick.visibility = View.GONE

            tvMsg.setOnClickListener { onLiveClick(link, this, it) }

            // 80 per character, at least 800: 5 characters give 800, 20 give 1600 and 50 give
            // 4000, and with the end rule below these scroll to -3000, -3000 and -4000.
            val scale = message.length * 80
            var ly = if (scale >= 800) scale else 800
            Logger.log("message.length = $ly")

            tvMsg.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)

            val layout = FrameLayout(activity)
            val layoutParams = FrameLayout.LayoutParams(ly, FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = 500
            layout.layoutParams = layoutParams
            container.addView(layout)
            layout.addView(rootView)

            // The end position is -3000, or minus the width computed above when that is wider.
            ly = -maxOf(3000, ly)
            // Here the width sits on the wrapper and the whole inflated row is animated, so the
            // click hint moves with the text.
            val animator = ObjectAnimator.ofFloat(rootView, "translationX", 1100.0F, ly.toFloat())
            if (message.length > 40) {
                animator.duration = 18000
            } else {
                animator.duration = 16000
            }
            animator.interpolator = LinearInterpolator()
            animator.addListener(LiveEndListener(layout, this))
            animator.start()

        } catch (e: Exception) {
            e.printStackTrace()
            if (liveItems.size > 0) {
                liveItems.removeAt(0)
                showNext()
            }
        }
    }

    /**
     * mode is stored first so that openLink and the live position check use it; nothing is shown
     * or saved when no data is stored or the list is empty.
     */
    fun loadAnnouncements(mode: Int) {
        try {
            displayMode = mode
            val data = AppPreferences.getNotifyTimeData()
            if (data != "") {
                val listNotify: List<AnnounceBean.DataBean> =
                    Gson().fromJson(data, object : TypeToken<ArrayList<AnnounceBean.DataBean>>() {}.type)
                if (listNotify.isNotEmpty()) {
                    val country = UserPreferences.getUserCountryCenter()
                    val type = (if (country.lowercase(Locale.ROOT) == "th") "th" else "en")

                    val sdf = "yyyy-MM-dd HH:mm:ss"
                    // The pattern is parsed in the device's default time zone and locale, and both
                    // ends of the window below are inclusive.
                    val sdfTime = SimpleDateFormat(sdf)
                    val currentTime = System.currentTimeMillis()

                    listNotify.indices.forEach { index ->
                        val dateStart = sdfTime.parse(listNotify[index].start_date)
                        val dateEnd = sdfTime.parse(listNotify[index].end_date)
                        // Beyond the time window, os_type must be 0 or 2 and app must be 0 or 1.
                        if (currentTime in dateStart.time..dateEnd.time
                            && (listNotify[index].os_type == "0" || listNotify[index].os_type == "2")
                            && (listNotify[index].app == "0" || listNotify[index].app == "1")
                        ) {
                            // character_type picks the audience: 0 or an unknown value lets
                            // everyone through, 1 needs getIsVj() to differ from 2, 2 needs it to
                            // equal 2, and 3 needs getUserIsTopup() to equal 1.
                            val getVj = when {
                                listNotify[index].character_type != "0" -> {
                                    when {
                                        listNotify[index].character_type == "1" -> { // member
                                            Logger.log("send_online : getVj ${UserPreferences.getIsVj()} ${UserPreferences.getUserIsTopup()}")
                                            UserPreferences.getIsVj() != "2"
                                        }
                                        else -> {
                                            when {
                                                listNotify[index].character_type == "2" -> {
                                                    UserPreferences.getIsVj() == "2"
                                                }
                                                listNotify[index].character_type == "3" -> {
                                                    UserPreferences.getUserIsTopup() == "1"
                                                }
                                                else -> true
                                            }
                                        }
                                    }
                                }
                                else -> true
                            }
                            // cperiod_time holds the earliest time the item may be queued again.
                            // Whenever that time is reached it moves on by announce_period
                            // seconds, even if the language or position checks then reject the
                            // item; with announce_period 60 the item is next due 60000 ms from
                            // now.
                            if (currentTime >= listNotify[index].cperiod_time && getVj) {
                                listNotify[index].cperiod_time =
                                    currentTime + (listNotify[index].announce_period.toLong() * 1000)
                                // announce_time 0 means no limit. Otherwise the item is queued
                                // only while canno_time is below announce_time.
                                val run = listNotify[index].announce_time.toInt()
                                // With announce_time 3 and canno_time starting at 0, the item is
                                // queued in three periods and not after that.
                                if (run == 0 || run > listNotify[index].canno_time) {
                                    // A user whose country is th sees only items in th; everyone
                                    // else sees items in any language except th.
                                    val announceLang = if (type == "th") listNotify[index].language.lowercase(
                                        Locale.ROOT
                                    ) == type
                                    else listNotify[index].language.lowercase(Locale.ROOT) != "th"
                                    // Position 0 goes to the marquee queue; any other position is
                                    // queued as live only when it equals mode, so with mode 0 no
                                    // live items are queued.
                                    if (listNotify[index].position == "0" && announceLang) {
                                        marqueeItems.add(listNotify[index])
                                    }

                                    if (listNotify[index].position == mode.toString()
                                        && listNotify[index].position != "0" && announceLang
                                    ) {
                                        liveItems.add(listNotify[index])
                                    }
                                }
                                // This counts only the periods in which the item was queued.
                                if (marqueeItems.any { it === listNotify[index] } || liveItems.any { it === listNotify[index] }) {
                                    listNotify[index].canno_time += 1
                                }
                            }
                        }
                    }

                    // Updated times and counts are written back only when some queue holds an
                    // item, and that item can be one left from an earlier load.
                    if (marqueeItems.size > 0 || liveItems.size > 0) {
                        AppPreferences.setNotifyTimeData(Gson().toJson(listNotify))
                    }

                    // showNext runs even when nothing new was queued, so leftover queue items
                    // still get shown and empty queues still clear the showing flag.
                    showNext()
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a date that fails to parse, ends the pass before the save and
            // the showNext call; items already queued in this pass stay queued.
            e.printStackTrace()
        }
    }

    /**
     * Only the dialog last opened by openLink is reached, and nothing happens when none was
     * opened.
     */
    fun dismissDialog() {
        dialog?.destroyWebView()
    }
}
