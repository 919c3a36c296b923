/*
 * Shows scrolling announcement banners over a host layout, using a JSON list kept in preferences.
 * loadAnnouncements filters that list by date window, platform, app, user role, repeat period,
 * show count, language and screen position. It sorts the matches into a notice queue and a live
 * queue, saves the updated counters, then calls showNext. showNext shows the head of the live
 * queue first, else the head of the notice queue, as a view in frameView slid leftward by a linear
 * ObjectAnimator. When an animation ends, its listener removes the view, drops the queue head and
 * calls showNext again, so banners play one at a time until both queues are empty.
 */
package com.telteto.vgame.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.bean.AnnounceBean

import app.config.PrefsStore
import app.config.SessionPrefs
import app.dialog.WebDialog
import app.log.Logger
import app.util.DialogHelper

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Holds both queues and the showing flag for one host. Every banner view goes into frameView, and
 * the nested listeners and companion helpers reach back into this instance to change that shared
 * state.
 */
class AnnouncePopup(private val activity: Activity, private val frameView: FrameLayout) {

    /**
     * Set true when a banner starts; cleared only when showNext finds both queues empty or when
     * the close button is pressed.
     */
    private var isShowing = false
    /**
     * Keeps the last web dialog opened from a banner so dismiss can destroy its web view; it stays
     * null if every link went to the activity.
     */
    private var dialog: WebDialog? = null
    /**
     * Screen position from the last loadAnnouncements call. A value of 0 routes links to an
     * activity and any other value to a dialog; nonzero values also select which live entries are
     * queued.
     */
    private var position: Int = 0
    /**
     * Entries whose position is "0". The head is the banner showing now and is removed only when
     * its animation ends or showing it fails.
     */
    private val listNotify = ArrayList<AnnounceBean.DataBean>()
    /**
     * Entries whose position equals the current nonzero screen position; showNext gives them
     * priority over notices.
     */
    private val listLive = ArrayList<AnnounceBean.DataBean>()

    fun isShowing(): Boolean {
        return isShowing
    }

    /**
     * Peeks at the queue head without removing it; the end listeners and the catch blocks pop it
     * before calling back here.
     */
    fun showNext() {
        when {
            listLive.size > 0 -> showLiveMessage(
                listLive[0].announce_message,
                listLive[0].url
            )

            listNotify.size > 0 -> {
                Logger.requireMessage("showSortPopup : listNotify " + listNotify[0].announce_message)
                showNoticeMessage(
                    listNotify[0].announce_message,
                    listNotify[0].url
                )
            }

            else -> isShowing = false
        }
    }

    /**
     * With position 0, a new OpenWebActivity is started with the link and a notify title;
     * otherwise a WebDialog is created, shown and stored in dialog.
     */
    private fun openLink(url: String) {
        if (position == 0) {
            val intent = Intent(activity, OpenWebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", url)
            intent.putExtra("title", activity.getString(R.string.text_setting_notify))
            activity.startActivity(intent)
        } else {
            dialog = WebDialog(
                activity,
                activity.getString(R.string.text_setting_notify),
                url,
                "",
                ""
            ).also { DialogHelper.show(it) }
        }
    }

    private fun showNoticeMessage(msg: String, url: String) {
        try {
            isShowing = true
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val cardView = inflater.inflate(R.layout.layout_notice_message, null)
            val tvMsg = cardView.findViewById<TextView>(R.id.tvMsg)
            val button = cardView.findViewById<Button>(R.id.btn_close)

            // From API 24 on, the text is built as HTML, with a trailing click hint when a url
            // exists; older versions show the plain message with no hint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val text = if (url != "") {
                    "<font color='#ffffff'>  $msg</font> <font color='#fcd555'> click >> </font> "
                } else {
                    "<font color='#ffffff'>  $msg</font>"
                }
                tvMsg.text = Html.fromHtml(
                    text,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                tvMsg.text = msg
            }

            // offY is both the text view width in pixels and how far past the left edge the text
            // travels. Texts shorter than 80 characters keep 1000. A 100-character message gives
            // 100 * 24 = 2400, so it slides from 1100 to -2400. The check uses the displayed text
            // length, which on API 24+ includes the added hint, while the product uses the raw
            // message length.
            var offY = 1000
            Logger.requireMessage("offY length : " + msg.length)
            if (tvMsg.text.length >= 80) {
                offY = msg.length * 24
            }
            val ly = LayoutParams(offY, LayoutParams.WRAP_CONTENT)
            tvMsg.layoutParams = ly
            Logger.requireMessage("offY ly : $offY")

            tvMsg.setOnClickListener { handleLinkClick(url, this, it) }

            // Each banner gets its own wrapper, 300 px below the top of frameView, so the end
            // listener or the close button removes exactly this banner.
            val frameLayout = FrameLayout(activity)
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.topMargin = 300
            frameLayout.layoutParams = lp
            frameView.addView(frameLayout)
            frameLayout.addView(cardView)

            offY = 0 - offY
            Logger.requireMessage("offY : ${offY.toFloat()}")
            // Only the text view moves, so the card and its close button stay in place while the
            // message scrolls through them.
            val animN = ObjectAnimator.ofFloat(tvMsg, "translationX", 1100f, offY.toFloat())
            // Messages over 40 characters run 20 seconds and others 18; at linear speed, the
            // longer distance in a similar time scrolls faster.
            if (msg.length > 40) {
                animN.duration = 20000
            } else {
                animN.duration = 18000
            }
            animN.interpolator = LinearInterpolator()
            animN.addListener(NoticeAnimListener(frameLayout, this))
            animN.start()

            // Returning true swallows touches on the card so they do not reach views below it in
            // frameView.
            cardView.setOnTouchListener { v, event -> consumeTouch(v, event) }
            // The close button drops the whole notice queue and stops the running animator
            // without its end listener, so a later queue is not advanced by it.
            button.setOnClickListener {
                animN.removeAllListeners()
                animN.cancel()
                closeNotice(frameLayout, this, it)
            }
        } catch (e: Exception) {
            // On failure the notice is popped and the next entry tried, so one bad entry does not
            // stall the queue.
            e.printStackTrace()
            if (listNotify.size > 0) {
                listNotify.removeAt(0)
                showNext()
            }
        }
    }

    private fun showLiveMessage(msg: String, url: String) {
        try {
            isShowing = true
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val cardView = inflater.inflate(R.layout.layout_notice_live_message, null)
            val tvMsg = cardView.findViewById<TextView>(R.id.tvMsg)
            val tvClick = cardView.findViewById<TextView>(R.id.tvClick)

            // The click hint is visible only when a url exists; handleLiveClick ignores clicks
            // without one.
            if (url != "") {
                tvClick.visibility = View.VISIBLE
            } else {
                tvClick.visibility = View.GONE
            }

            tvMsg.setOnClickListener { handleLiveClick(url, this, it) }

            // Live cards get 80 px of width per character, at least 800. A 5-character message
            // gets 800, a 20-character one 1600 and a 50-character one 4000.
            var msglength = msg.length * 80
            if (msglength < 800) {
                msglength = 800
            }

            Logger.requireMessage("message.length = $msglength")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.text = Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT)
            } else {
                tvMsg.text = msg
            }

            // Unlike notices, the width goes on the wrapper, placed 500 px from the top, and the
            // whole card is animated.
            val frameLayout = FrameLayout(activity)
            val lp = LayoutParams(msglength, LayoutParams.WRAP_CONTENT)
            lp.topMargin = 500
            frameLayout.layoutParams = lp
            frameView.addView(frameLayout)
            frameLayout.addView(cardView)

            // The end point is -3000, or minus the width for wider live cards, so the card fully
            // leaves the screen.
            val animN = ObjectAnimator.ofFloat(cardView, "translationX", 1100f, -maxOf(3000, msglength).toFloat())
            // Messages over 40 characters run 18 seconds, others 16.
            if (msg.length > 40) {
                animN.duration = 18000
            } else {
                animN.duration = 16000
            }
            animN.interpolator = LinearInterpolator()
            animN.addListener(LiveAnimListener(frameLayout, this))
            animN.start()
        } catch (e: Exception) {
            // Same recovery as for notices: the failing live entry is popped and the next one
            // tried.
            e.printStackTrace()
            if (listLive.size > 0) {
                listLive.removeAt(0)
                showNext()
            }
        }
    }

    /**
     * Appends to the existing queues without clearing them. Any parse or date failure jumps to the
     * catch, which only logs, so nothing is saved and showNext is not called.
     */
    fun loadAnnouncements(position: Int) {
        try {
            this.position = position
            val listData = PrefsStore.getNotifyTimeData()
            var listTH = ArrayList<AnnounceBean.DataBean>()

            // An empty string means no stored data; nothing happens, not even showNext.
            if (listData != "") {
                listTH = Gson().fromJson(listData, object : TypeToken<ArrayList<AnnounceBean.DataBean>>() {}.type)

                if (listTH.isNotEmpty()) {
                    // Only "th" is kept as a language; every other country value, in any case, is
                    // treated as "en".
                    var lang = SessionPrefs.getUserCountryCenter()
                    lang = lang.lowercase(Locale.getDefault())
                    if (lang != "th") {
                        lang = "en"
                    }

                    val currentTime = System.currentTimeMillis()
                    // Dates are read in the default time zone. The window is inclusive, so an
                    // entry passes when start_date <= now <= end_date.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                    for (i in listTH.indices) {
                        val d1 = simpleDateFormat.parse(listTH[i].start_date)
                        val d2 = simpleDateFormat.parse(listTH[i].end_date)

                        if (currentTime < d1.time || currentTime > d2.time) {
                            continue
                        }
                        // Only os_type "0" or "2" and app "0" or "1" pass; any other value skips
                        // the entry.
                        if (listTH[i].os_type != "0" && listTH[i].os_type != "2") {
                            continue
                        }
                        if (listTH[i].app != "0" && listTH[i].app != "1") {
                            continue
                        }

                        // Character type 1 excludes VJ type "2", type 2 requires it, type 3 requires top-up "1"
                        var show = true
                        // Character type "0", or any value other than 1, 2 or 3, shows to every
                        // user.
                        if (listTH[i].character_type != "0") {
                            if (listTH[i].character_type == "1") {
                                Logger.requireMessage(
                                    "send_online : getVj " + SessionPrefs.getIsVj() + " " + SessionPrefs.getUserIsTopup()
                                )
                                if (SessionPrefs.getIsVj() == "2") {
                                    show = false
                                }
                            } else if (listTH[i].character_type == "2") {
                                if (SessionPrefs.getIsVj() != "2") {
                                    show = false
                                }
                            } else if (listTH[i].character_type == "3") {
                                if (SessionPrefs.getUserIsTopup() != "1") {
                                    show = false
                                }
                            }
                        }

                        // cperiod_time is the earliest time the entry may show again. When it is
                        // due, it moves forward by announce_period seconds (60 gives now + 60000
                        // ms), even if the count or locale check below keeps the entry out of the
                        // queues.
                        if (currentTime >= listTH[i].cperiod_time && show) {
                            listTH[i].cperiod_time = listTH[i].announce_period.toLong() * 1000 + currentTime
                            // announce_time 0 means no limit. Otherwise canno_time counts the
                            // times this entry has been queued, and it stops queuing once that
                            // count reaches announce_time.
                            if (listTH[i].announce_time.toInt() == 0 || listTH[i].announce_time.toInt() > listTH[i].canno_time) {
                                // Thai users match only entries in "th"; all other users match
                                // every entry whose language is not "th".
                                val matchLocale = if (lang == "th") {
                                    listTH[i].language.lowercase(Locale.getDefault()) == "th"
                                } else {
                                    listTH[i].language.lowercase(Locale.getDefault()) != "th"
                                }
                                if (listTH[i].position == "0" && matchLocale) {
                                    listNotify.add(listTH[i])
                                }
                                // An entry goes to at most one queue: "0" goes to notices, any
                                // other value goes to live only when it equals this screen's
                                // position.
                                if (listTH[i].position == position.toString() && listTH[i].position != "0" && matchLocale) {
                                    listLive.add(listTH[i])
                                }
                            }
                            // The counter advances only when the entry was queued for this screen.
                            if (listNotify.any { it === listTH[i] } || listLive.any { it === listTH[i] }) {
                                listTH[i].canno_time++
                            }
                        }
                    }

                    // The whole list, with new cperiod_time and canno_time values, is saved only
                    // when a queue holds something; otherwise the advanced periods are not stored.
                    if (listNotify.size > 0 || listLive.size > 0) {
                        PrefsStore.setNotifyTimeData(Gson().toJson(listTH))
                    }

                    // Called even if nothing new was queued; with both queues empty it only clears
                    // isShowing.
                    showNext()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the dialog's web view is destroyed; banner views and queues stay as they are.
     */
    fun dismiss() {
        dialog?.destroyWebView()
    }

    /**
     * Attached to each notice animator. When the animation ends, it removes that banner's wrapper,
     * pops the notice head and shows the next entry.
     */
    private class NoticeAnimListener(
        private val frameLayout: FrameLayout,
        private val popup: AnnouncePopup
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            frameLayout.removeAllViews()
            popup.frameView.removeView(frameLayout)
            // The size check guards an empty queue; closeNotice removes this listener first.
            if (popup.listNotify.size > 0) {
                popup.listNotify.removeAt(0)
                popup.showNext()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Runs the same cycle for live banners, popping the head of the live queue.
     */
    private class LiveAnimListener(
        private val frameLayout: FrameLayout,
        private val popup: AnnouncePopup
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            frameLayout.removeAllViews()
            popup.frameView.removeView(frameLayout)
            if (popup.listLive.size > 0) {
                popup.listLive.removeAt(0)
                popup.showNext()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private companion object {
        fun handleLinkClick(url: String, popup: AnnouncePopup, v: View) {
            if (url != "") {
                popup.openLink(url)
            }
        }

        fun consumeTouch(v: View, event: MotionEvent): Boolean {
            return true
        }

        /**
         * Clears every pending notice and marks nothing as showing, but leaves the live queue
         * untouched and does not call showNext.
         */
        fun closeNotice(frameLayout: FrameLayout, popup: AnnouncePopup, v: View) {
            frameLayout.removeAllViews()
            popup.frameView.removeView(frameLayout)
            popup.listNotify.clear()
            popup.isShowing = false
        }

        fun handleLiveClick(url: String, popup: AnnouncePopup, v: View) {
            if (url != "") {
                popup.openLink(url)
            }
        }
    }
}
