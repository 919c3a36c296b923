/*
 * Loads stored announcements, filters them by time window, platform codes, user role, repeat
 * period, show count and language, and queues them in two lists. showNext shows the head of the
 * position list as a scrolling live message before the head of the general list as a scrolling
 * bubble. When an item's slide animation ends or its display throws, that head is removed and
 * showNext runs again, so the queues drain one item at a time. loadAnnouncements fills the queues,
 * writes the updated period and count fields back to prefs and then starts the display.
 */
package com.telteto.vgame.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.config.PrefsStore
import app.config.SessionPrefs
import app.dialog.WebDialog
import app.log.Logger
import app.util.DialogHelper
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.bean.AnnounceBean
import java.text.SimpleDateFormat

/**
 * One PopupWindow instance is reused for every message: each show replaces contentView, width and
 * height before calling showAtLocation.
 */
class NotifyPopup(private val activity: Activity) : PopupWindow() {

    // 0 opens links in OpenWebActivity, any other value opens them in a WebDialog
    private var mDisplayMode: Int = 0
    // General announcements (position "0"), shown as a scrolling bubble
    internal var notifyList = ArrayList<AnnounceBean.DataBean>()
    // Announcements bound to the current display position, shown as live messages first
    private var positionList = ArrayList<AnnounceBean.DataBean>()

    /**
     * Shows only the head of one queue without removing it. The item leaves its list later, when
     * its animation ends or its display fails. With both lists empty the popup is dismissed.
     */
    fun showNext() {

        if (positionList.size > 0) {
            showLiveMessage(positionList[0].announce_message, positionList[0].url)
        } else if (notifyList.size > 0) {
            Logger.requireMessage("NotifyPopup : listNotify " + notifyList[0].announce_message)
            showNoticeBubble(notifyList[0].announce_message, notifyList[0].url)
        } else {
            this.dismiss()
            Logger.requireMessage("NotifyPopup runNotify dismiss")
        }
    }


    private fun showLiveMessage(message: String, link: String) {
        // On any exception the popup is dismissed, the current head is removed and the queue
        // advances.
        try {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.layout_notice_live_message, null)
            val tvMsg = layout.findViewById(R.id.tvMsg) as TextView
            val txClick = layout.findViewById(R.id.tvClick) as TextView

            // An empty link hides the click hint and makes taps on the message do nothing.
            if (link != "") {
                txClick.visibility = View.VISIBLE
            } else {
                txClick.visibility = View.GONE
            }

            // The popup width is 80 px per character with an 800 px floor: a 5-character message
            // gets 800 px, and a 20-character message gets 1600 px.
            var screenWidth = 800

            if (message.length * 80 >= screenWidth) {
                screenWidth = message.length * 80
            }

            // The value logged under the label message.length is the computed width, not the
            // length.
            Logger.requireMessage("message.length = " + screenWidth)

            tvMsg.setOnClickListener { view ->

                if (link != "") {
                    openLink(link)
                }
            }

            contentView = layout
            width = screenWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = false
            // Html.fromHtml with flags needs API 24. Older devices set the message as plain text,
            // so any markup in it shows literally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
            } else {
                tvMsg.text = message
            }
            setBackgroundDrawable(BitmapDrawable())
            // Placed at fixed window coordinates x 0, y 500 px.
            showAtLocation(layout, Gravity.NO_GRAVITY, 0, 500)

            // The whole popup slides from 1100 to -3000 px, or further for wider popups. Messages
            // over 40 characters take 18 s instead of 16 s.
            val animator = ObjectAnimator.ofFloat(layout, "translationX", 1100f, -maxOf(3000, screenWidth).toFloat())
            if (message.length > 40) {
                animator.duration = 18000

            } else {
                animator.duration = 16000
            }

            animator.interpolator = LinearInterpolator()
            // On end the live head is removed and showNext runs, which moves to the next live
            // message or, once the position list is empty, to the bubble queue.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {


                    dismiss()

                    if (positionList.size > 0) {
                        positionList.removeAt(0)
                        showNext()
                    }

                }


                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })

            animator.start()


        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
            if (positionList.size > 0) {
                positionList.removeAt(0)
                showNext()
            }
        }
    }

    /**
     * Mode 0 starts OpenWebActivity with CLEAR_TOP, which closes any activities above an existing
     * instance in the task. Other modes show a WebDialog over the current activity. Both use the
     * same title string.
     */
    private fun openLink(link: String) {
        if (mDisplayMode == 0) {
            val intent = Intent(activity, OpenWebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The URL and title are passed under the extra keys link and title.
            intent.putExtra("link", link)
            intent.putExtra("title", activity.getString(R.string.text_setting_notify))
            activity.startActivity(intent)
        } else {

            DialogHelper.show(WebDialog(activity, activity.getString(R.string.text_setting_notify), link, "", ""))

        }
    }

    /**
     * Unlike the live message, the popup spans the full width at y 350 px and only the text view
     * slides, so the close button stays in place.
     */
    private fun showNoticeBubble(msg: String, link: String) {

        try {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.layout_notice_message, null)
            val tvMsg = layout.findViewById(R.id.tvMsg) as TextView
            val btnClose = layout.findViewById(R.id.btn_close) as Button

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // With a link, a yellow click hint is appended after the white message. On pre-N
                // devices the plain message is shown without the hint.
                tvMsg.text = Html.fromHtml(if (link != "") {
                    "<font color='#ffffff'>  $msg</font> <font color='#fcd555'> click >> </font> "
                } else {
                    "<font color='#ffffff'>  $msg</font>"
                }, Html.FROM_HTML_MODE_COMPACT)
            } else {
                tvMsg.text = msg
            }

            // The text view is 1000 px wide by default. When the displayed text reaches 80
            // characters, the width becomes 24 px per character of msg: a 100-character message
            // gets 2400 px. The check uses the displayed text, which can include the hint, while
            // the width uses msg.
            var ly = 1000

            Logger.requireMessage("NotifyPopup offY length : " + msg.length)

            if (tvMsg.text.length >= 80) {
                ly = msg.length * 24
            }

            tvMsg.layoutParams = FrameLayout.LayoutParams(ly, ViewGroup.LayoutParams.WRAP_CONTENT)

            Logger.requireMessage("offY ly : " + ly)

            tvMsg.setOnClickListener { view ->

                if (link != "") {
                    openLink(link)
                }
            }

            contentView = layout
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = false
            setBackgroundDrawable(BitmapDrawable())
            showAtLocation(layout, Gravity.NO_GRAVITY, 0, 350)

            // The text slides from x 1100 to minus its own width, so it fully leaves the left
            // edge; for example, a width of 1000 ends at -1000.
            val offY = (0 - ly).toFloat()

            Logger.requireMessage("NotifyPopup offY : " + offY)

            val animator = ObjectAnimator.ofFloat(tvMsg, "translationX", 1100f, offY)

            // The slide lasts 20 s for messages over 40 characters and 18 s otherwise. Because the
            // distance depends on ly, the speed varies between messages.
            if (msg.length > 40) {
                animator.duration = 20000
            } else {
                animator.duration = 18000

            }

            animator.interpolator = LinearInterpolator()
            // When the slide ends, this listener drops the bubble head and calls showNext.
            animator.addListener(NotifyAnimatorListener(msg, this))

            animator.start()


            layout.setOnTouchListener { v, event ->
                // Consume the touch event
                true
            }


            // Close dismisses the popup and empties only the general queue; the position queue is
            // left untouched. The running animation still ends later, and the listener then finds
            // the list empty and only dismisses.
            btnClose.setOnClickListener { view ->

                dismiss()
                notifyList.clear()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
            // A failing bubble is skipped in the same way as a failing live message.
            if (notifyList.size > 0) {
                notifyList.removeAt(0)
                showNext()
            }
        }
    }

    /**
     * The queues are not cleared here, so items are appended to whatever is already queued. Any
     * exception, such as bad JSON, an unparsable date or a non-numeric period, aborts the pass.
     * Items already queued stay in the lists, but nothing is saved or shown.
     */
    fun loadAnnouncements(displayMode: Int) {
        try {
            mDisplayMode = displayMode
            val notifyStr = PrefsStore.getNotifyTimeData()
            Logger.requireMessage("NotifyPopup : " + notifyStr)

            if (notifyStr != "") {
                val gson = Gson()
                val type = AnnounceTypeToken().type

                val dataList = gson.fromJson<ArrayList<AnnounceBean.DataBean>>(notifyStr, type);

                if (dataList.size > 0) {

                    // Only a country center of th, in any case, selects Thai; every other value
                    // falls back to en.
                    val countryCenter =
                        if (SessionPrefs.getUserCountryCenter().lowercase() == "th") {
                            "th"
                        } else {
                            "en"
                        }

                    Logger.requireMessage("NotifyPopup Confid " + SessionPrefs.getUserCountryCenter())
                    Logger.requireMessage("NotifyPopup country " + countryCenter)

                    val now = System.currentTimeMillis()
                    // SimpleDateFormat without arguments parses in the default locale and time
                    // zone. Both ends of the window are inclusive.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    for (i in dataList.indices) {
                        val startDate = sdf.parse(dataList[i].start_date)
                        val endDate = sdf.parse(dataList[i].end_date)
                        if (now >= startDate.time && now <= endDate.time) {

                            // Only os_type 0 or 2 passes this check, and only app 0 or 1 passes
                            // the next one; any other code skips the item.
                            if (dataList[i].os_type == "0" || dataList[i].os_type == "2") {

                                if (dataList[i].app == "0" || dataList[i].app == "1") {

                                    // character_type 0 shows the item to everyone. Type 1 needs
                                    // getIsVj other than 2, type 2 needs getIsVj equal to 2 and
                                    // type 3 needs getUserIsTopup equal to 1. Any other value
                                    // leaves showNotify true.
                                    var showNotify = true;

                                    if (dataList[i].character_type != "0") {

                                        if (dataList[i].character_type == "1") {
                                            Logger.requireMessage("NotifyPopup : getVj " + SessionPrefs.getIsVj() + " " + SessionPrefs.getUserIsTopup())
                                            if (SessionPrefs.getIsVj() != "2") {
                                                showNotify = true
                                            } else {
                                                showNotify = false
                                            }
                                        } else if (dataList[i].character_type == "2") {

                                            if (SessionPrefs.getIsVj() == "2") {
                                                showNotify = true
                                            } else {
                                                showNotify = false
                                            }
                                        } else if (dataList[i].character_type == "3") {
                                            if (SessionPrefs.getUserIsTopup() == "1") {
                                                showNotify = true
                                            } else {
                                                showNotify = false
                                            }

                                        }
                                    }

                                    // cperiod_time is the earliest next show time in ms. Once it
                                    // has passed, it is reset to now plus announce_period seconds:
                                    // period 60 at time T gives T+60000. The reset happens even
                                    // when the count or language check below then rejects the
                                    // item.
                                    if (now >= dataList[i].cperiod_time && showNotify) {
                                        var period = dataList[i].announce_period.toLong()
                                        period = period * 1000
                                        dataList[i].cperiod_time = now + period
                                        val maxShow = dataList[i].announce_time.toInt()
                                        // An announce_time of 0 means unlimited. Otherwise the
                                        // count is checked before the increment, so from 0 with a
                                        // limit of 3 the item is queued up to three times.
                                        if (maxShow == 0 || maxShow > dataList[i].canno_time) {

                                            // Thai users get only items whose language is th, and
                                            // all other users get only the remaining items.
                                            var showItem = false
                                            if (countryCenter == "th") {
                                                if (dataList[i].language.lowercase() == "th") {
                                                    showItem = true
                                                }
                                            } else {
                                                if (dataList[i].language.lowercase() != "th") {
                                                    showItem = true
                                                }
                                            }
                                            // Position 0 goes to the bubble queue. A position
                                            // equal to displayMode, other than 0, goes to the live
                                            // queue. Any other position is not shown on this
                                            // screen.
                                            if (dataList[i].position == "0" && showItem) {
                                                notifyList.add(dataList[i])
                                            }

                                            if (dataList[i].position == displayMode.toString() && dataList[i].position != "0" && showItem) {
                                                positionList.add(dataList[i])
                                            }
                                        }
                                        // The count rises only when the item was queued for
                                        // this screen.
                                        if (notifyList.any { it === dataList[i] } || positionList.any { it === dataList[i] }) {
                                            dataList[i].canno_time = dataList[i].canno_time + 1
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // When nothing was queued nothing is written back, so period resets from this
                    // pass are not kept.
                    if (notifyList.size > 0 || positionList.size > 0) {
                        Logger.requireMessage("NotifyPopup : setNotifyAnnounceData save")
                        val gson: Gson = Gson()
                        PrefsStore.setNotifyTimeData(gson.toJson(dataList))
                    }

                    // Display starts even when both lists are empty, in which case showNext only
                    // dismisses.
                    showNext()

                }
            }

            Logger.requireMessage("NotifyPopup : " + notifyStr)

        } catch (e: Exception) {
            // Failures are only printed; the caller gets no signal, and the pass ends without
            // saving.
            e.printStackTrace()
        }

    }


}
