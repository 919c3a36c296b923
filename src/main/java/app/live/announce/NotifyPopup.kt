/*
 * Scrolls announcement messages across the activity in a popup window, one at a time.
 * checkAnnouncements parses the saved announcement list and queues entries that pass its time,
 * platform, role, count and language checks into a global queue or a position queue. It then
 * writes the updated counters back and calls showNext. showNext shows the head of the position
 * queue first, then the global queue, and dismisses when both are empty. When a message's linear
 * translationX animation ends, or building it fails, that head is removed and showNext runs again,
 * so the queues drain in order.
 */
package app.live.announce

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.log.Logger
import app.util.DialogLayouts
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.bean.AnnounceBean.DataBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.WebBannerDialog
import com.google.gson.reflect.TypeToken
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class NotifyPopup(private val activity: Activity) : PopupWindow() {

    /**
     * Set by checkAnnouncements before queueing. It picks which non-zero position entries are
     * queued, and whether links open in OpenWebActivity (0) or in a bottom web dialog (any other
     * value).
     */
    private var popupType = 0

    /**
     * Entries with position "0", shown by showNotice. checkAnnouncements does not clear this list,
     * so a second call appends to what is left.
     */
    private var globalAnnouncements: ArrayList<DataBean> =  ArrayList<DataBean>()
    /**
     * Entries whose position equals popupType as text. With popupType 0 this stays empty, because
     * position "0" is excluded.
     */
    private var positionAnnouncements: ArrayList<DataBean> =  ArrayList<DataBean>()

    /**
     * Only reads the heads. Removal happens in the animation-end and failure paths.
     */
    fun showNext(){
        if(positionAnnouncements.size>0){
            showLiveMessage(positionAnnouncements[0].announce_message,positionAnnouncements[0].url)
        }else if(globalAnnouncements.size>0){
            Logger.log("NotifyPopup : listNotify "+globalAnnouncements[0].announce_message)
            showNotice(globalAnnouncements[0].announce_message,globalAnnouncements[0].url)
        }else{
            dismiss()
            Logger.log("NotifyPopup runNotify dismiss")
        }
    }

    private fun openLink(str: String){
        if(popupType==0){
            val intent = Intent(activity, OpenWebActivity::class.java)
            // If an OpenWebActivity is already in the task, the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link",str)
            intent.putExtra("title",activity.getString(R.string.text_setting_notify))
            activity.startActivity(intent)
        }else{
            DialogLayouts.showBottomWide(WebBannerDialog(activity,activity.getString(R.string.text_setting_notify),str,"",""))
        }
    }

    /**
     * Inflates a fresh notice layout and shows it 350 px down. It slides the message text from x
     * 1100 to minus its width, then advances the global queue.
     */
    private fun showNotice(message: String,url: String ){
        try {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.layout_notice_message, null)
            val mTvMsg = view.findViewById(R.id.tvMsg) as TextView
            val mBtnClose = view.findViewById(R.id.btn_close) as Button
            // A non-empty url adds a click hint in a second colour. The message is inserted as
            // HTML, so any tags in it are interpreted.
            if(url!="") {
                mTvMsg.text = Html.fromHtml("<font color='#ffffff'>  " + message + "</font> <font color='#fcd555'> click >> </font> ",Html.FROM_HTML_MODE_COMPACT)
            }else{
                mTvMsg.text = Html.fromHtml("<font color='#ffffff'>  " + message + "</font>",Html.FROM_HTML_MODE_COMPACT)
            }
            Logger.log("NotifyPopup offY length : "+message.length)
            // The threshold counts the rendered text, which includes the hint when a url exists,
            // but the width uses the raw message length. Example: a 100-char message gives 2400
            // px, and text rendering under 80 chars gets 1000 px.
            val offY = if(mTvMsg.text.length<80) 1000 else message.length*24
            mTvMsg.layoutParams = FrameLayout.LayoutParams(offY, FrameLayout.LayoutParams.WRAP_CONTENT)
            Logger.log("offY ly : "+offY)
            mTvMsg.setOnClickListener { onNoticeClicked(url, it) }
            contentView = view
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            isFocusable = false
            setBackgroundDrawable(BitmapDrawable())
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 350)
            // Ending at minus the text width moves all of the text past the left edge.
            val offsetX = -offY.toFloat()
            Logger.log("NotifyPopup offY : $offsetX")
            val animation = ObjectAnimator.ofFloat(mTvMsg, "translationX", 1100f, offsetX)
            // Example: a 41-char message scrolls for 20 s and a 40-char one for 18 s.
            if(message.length>40) {
                animation.duration = 20000
            }else{
                animation.duration = 18000
            }
            animation.interpolator = LinearInterpolator()
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Logger.log("NotifyPopup onAnimationStart $message")
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Drops the notice just shown and moves on. After a close click the queue is
                    // already empty, so this branch is skipped and the popup is only dismissed.
                    if (globalAnnouncements.size > 0) {
                        dismiss()
                        globalAnnouncements.removeAt(0)
                        showNext()
                    } else {
                        Logger.log("NotifyPopup onAnimationEnd dismiss")
                        dismiss()
                    }

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animation.start()
            view.setOnTouchListener { _, event -> consumeTouch(view, event )}
            mBtnClose.setOnClickListener { onCloseClicked(it) }
        } catch (e: Exception) {
            // A failure while building or showing drops this entry and moves to the next, so one
            // bad entry does not stall the queue.
            e.printStackTrace()
            dismiss()
            if (globalAnnouncements.size > 0) {
                globalAnnouncements.removeAt(0)
                showNext()
            }
        }

    }

    /**
     * Returns true for every event, so touches reaching the root view's listener go no further.
     */
    private fun consumeTouch(view: View, event: MotionEvent):Boolean{
        return true
    }

    /**
     * Empties only the global queue. Position entries stay, and the running animator is not
     * cancelled here.
     */
    private fun onCloseClicked(v: View?){
        dismiss()
        globalAnnouncements.clear()
    }

    private fun onNoticeClicked(url: String, v: View?) {
        if(url!="") {
            openLink(url)
        }
    }

    /**
     * Unlike showNotice, the whole view slides and the popup width comes from the message length.
     * It also sits 500 px down, and the link hint is a separate view shown only for a non-empty
     * link.
     */
    private fun showLiveMessage(message: String, link: String) {
        try {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.layout_notice_live_message, null)
            val mTvMsg = view.findViewById(R.id.tvMsg) as TextView
            val mTvClick = view.findViewById(R.id.tvClick) as TextView
            if(link!=""){
                mTvClick.visibility = View.VISIBLE
            }else{
                mTvClick.visibility = View.GONE
            }
            mTvMsg.setOnClickListener { onLiveClicked(link, it) }
            // Width is 80 px per character with a floor of 800. For example, 5 chars gives 800 and
            // 20 chars gives 1600. The animation moves from 1100 to -3000, or to minus the width
            // when that is wider.
            var widthPopup = message.length*80
            if(widthPopup<800) widthPopup = 800
            Logger.log("message.length = $widthPopup")
            contentView = view
            width = widthPopup
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            isFocusable = false
            mTvMsg.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
            setBackgroundDrawable(BitmapDrawable())
            showAtLocation(view, Gravity.NO_GRAVITY, 0, (500))
            val animation = ObjectAnimator.ofFloat(view, "translationX",1100f, -maxOf(3000, widthPopup).toFloat())
            if(message.length>40) {
                animation.duration = 18000
            }else{
                animation.duration = 16000
            }
            animation.interpolator = LinearInterpolator()
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Dismisses in every case, then drops the head of the position queue and shows the
                // next entry.
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                    if(positionAnnouncements.size>0){
                        positionAnnouncements.removeAt(0)
                        showNext()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animation.start()
        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
            if(positionAnnouncements.size>0){
                positionAnnouncements.removeAt(0)
                showNext()
            }
        }

    }

    private fun onLiveClicked(link: String, v: View?) {
        if(link!="") {
            openLink(link)
        }
    }

    /**
     * Any exception, such as an unparsable date, ends the whole check. Entries queued so far stay
     * queued, nothing is saved and showNext is not called.
     */
    fun checkAnnouncements(popupType: Int) {
        try {
            this.popupType = popupType
            val notiDate = AppPreferences.getNotifyTimeData()
            Logger.log("NotifyPopup : $notiDate")
            if (notiDate != "") {
                val listNoti = Gson().fromJson(notiDate,object : TypeToken<ArrayList<DataBean>>() {}.type) as ArrayList<DataBean>
                if (listNoti.isNotEmpty()) {

                    // Only the country "th", in any letter case, selects Thai. Every other country
                    // counts as "en".
                    var country = "en"
                    val userCountry = UserPreferences.getUserCountryCenter().lowercase(Locale.ROOT)
                    if (userCountry=="th") {
                        country = "th"
                    }

                    Logger.log("NotifyPopup Confid " + UserPreferences.getUserCountryCenter())
                    Logger.log("NotifyPopup country $country")
                    val currentTimeStamp = System.currentTimeMillis()
                    // No locale or time zone is given, so the dates are read in the device's
                    // default time zone.
                    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // Queue announcements that are active now, target this platform and app,
                    // match the user's role and language, and are due by their period and count
                    for (i in listNoti.indices){
                        val startDate = dateFormat.parse(listNoti[i].start_date)
                        val endDate = dateFormat.parse(listNoti[i].end_date)
                        if (currentTimeStamp >= startDate.time && currentTimeStamp <= endDate.time) {
                            if (listNoti[i].os_type == "0" || listNoti[i].os_type == "2") {
                                if (listNoti[i].app == "0" || listNoti[i].app == "1") {
                                    var checkCharType = true
                                    // character_type "0" admits everyone and "1" admits users
                                    // whose getIsVj is not "2". "2" admits only users where it is
                                    // "2", "3" only users with getUserIsTopup "1", and any other
                                    // value admits everyone.
                                    if (listNoti[i].character_type != "0") {
                                        checkCharType = if (listNoti[i].character_type == "1") {
                                            Logger.log("NotifyPopup : getVj "+UserPreferences.getIsVj()+" "+UserPreferences.getUserIsTopup())
                                            UserPreferences.getIsVj() != "2"
                                        } else if (listNoti[i].character_type == "2") {
                                            UserPreferences.getIsVj() == "2"
                                        } else {
                                            listNoti[i].character_type != "3" || UserPreferences.getUserIsTopup() == "1"
                                        }
                                    }
                                    // An entry whose cperiod_time is still in the future is
                                    // skipped and keeps its counters.
                                    if (currentTimeStamp >= listNoti[i].cperiod_time) {
                                        if (checkCharType) {
                                            // The next due time is now plus announce_period
                                            // seconds, so "600" means ten minutes later. The
                                            // product is a Long. This is set even when the count or
                                            // language check below rejects the entry.
                                            listNoti[i].cperiod_time = currentTimeStamp + (listNoti[i].announce_period.toLong() * 1000)
                                            val noTimes = listNoti[i].announce_time.toInt()
                                            // announce_time 0 means no limit. Otherwise the entry
                                            // qualifies while canno_time is below announce_time.
                                            // Starting from canno_time 0, a limit of 3 allows three
                                            // showings.
                                            if(noTimes == 0 || noTimes > listNoti[i].canno_time) {
                                                // Thai users get only entries in Thai. Everyone else
                                                // gets every entry whose language is not Thai.
                                                val check = if (country == "th") {
                                                    listNoti[i].language.lowercase(Locale.ROOT) == "th"
                                                } else {
                                                    listNoti[i].language.lowercase(Locale.ROOT) != "th"
                                                }
                                                if (listNoti[i].position == "0" && check) {
                                                    globalAnnouncements.add(listNoti[i])
                                                }
                                                if (listNoti[i].position == popupType.toString() && listNoti[i].position != "0" && check) {
                                                    positionAnnouncements.add(listNoti[i])
                                                }
                                            }
                                            // The count rises only when the entry was queued.
                                            if (globalAnnouncements.any { it === listNoti[i] } || positionAnnouncements.any { it === listNoti[i] }) {
                                                // === compares identity, so only objects from this
                                                // parse match. An entry queued by an earlier call is
                                                // a different object and is not counted again here.
                                                listNoti[i].canno_time = listNoti[i].canno_time + 1
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // Saves only when something is queued. When nothing is, the cperiod_time
                    // changes made above are discarded.
                    if (globalAnnouncements.size > 0 || positionAnnouncements.size > 0) {
                        Logger.log("NotifyPopup : setNotifyAnnounceData save")
                        AppPreferences.setNotifyTimeData(Gson().toJson(listNoti))
                    }
                    // Called even when both queues are empty, in which case it only dismisses the
                    // popup.
                    showNext()
                }
            }
            Logger.log("NotifyPopup : $notiDate")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
