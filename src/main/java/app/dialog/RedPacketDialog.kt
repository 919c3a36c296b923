/*
 * Shows a dialog in which red packets fall down the screen at staggered times while decorative
 * ribbons fall in a repeating loop, and sends each tapped packet to a server to claim a reward.
 * onCreate inflates the binding, attaches the presenter and builds the API service, then
 * startAnimations picks a base URL, starts the ribbons and user row, and drops the packets 100 ms
 * later. A tap cancels that packet's fall, plays a burst with floating text and posts the packet
 * number to /Gift/live_press_give. The ribbonsRunning flag is shared by the ribbon loop, the timed
 * dismiss and the wrapped dismiss listener, and the dialog closes itself durationSec seconds after
 * the packets start.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.binding.RedPacketPopupBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.config.UrlConfig
import app.log.Logger
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import network.ApiService
import network.ApiSubscriber
import network.HttpClientHolder
import org.json.JSONException
import org.json.JSONObject
import okhttp3.ResponseBody
import java.io.IOException
import java.util.Random

/**
 * typeUser selects the base URL, count is the number of packets, durationSec is the time until the
 * timed dismiss, and a non-empty pkId adds pk_id and round_id to every claim.
 */
class RedPacketDialog(private val typeUser: String, context: Activity, private val roomId: String, private val orderItemNo: String, private val count: Int, private val durationSec: Int,
                      private val pkId: String, private val roundId: String,
                      val listener: RedPacketListener
) : Dialog(context),
    BaseView {

    /**
     * Prefix for the verbose log lines written by this dialog.
     */
    val TAG = "RedPacketDialog";

    /**
     * Stays null until onCreate; its popup container holds every packet, ribbon and burst view
     * added at runtime.
     */
    private var binding: RedPacketPopupBinding? = null
    private val presenter = BasePresenter()
    /**
     * Created in onCreate, so a tap before then would find it null and send no request.
     */
    private var apiService: ApiService? = null

    private val random = Random()
    /**
     * Set when the dialog is created and cleared on dismiss; it stops further ribbon rounds and
     * decides whether the wrapped dismiss listener still has to clean up.
     */
    private var ribbonsRunning = false;

    /**
     * Read only once, by bindUserInfo during onCreate, so setUserInfo has to be called before the
     * dialog is shown.
     */
    private var userInfo: DataUser? = null;

    data class DataUser(
        val icon: String, val vip: String, val vip_rank: String, val message: String,
    )
    fun setUserInfo(icon: String, vip: String, vipRank: String, message: String) {
        userInfo = DataUser(icon, vip, vipRank, message);
    }

    private var baseUrl: String = "";

    /**
     * Holds nine drawables; the ribbon loop restarts when the view tagged "img_8" ends, so that
     * tag has to match the last index.
     */
    private val ribbonIds = intArrayOf(
        R.mipmap.img_red_packet_ribbon_1,
        R.mipmap.img_red_packet_ribbon_2,
        R.mipmap.img_red_packet_ribbon_3,
        R.mipmap.img_red_packet_ribbon_4,
        R.mipmap.img_red_packet_ribbon_5,
        R.mipmap.img_red_packet_ribbon_6,
        R.mipmap.img_red_packet_ribbon_7,
        R.mipmap.img_red_packet_ribbon_8,
        R.mipmap.img_red_packet_ribbon_9,
    )



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RedPacketPopupBinding.inflate(layoutInflater)
        // The back key cannot close the dialog; it ends through the timed dismiss or an explicit
        // dismiss.
        setCancelable(false)
        // Must be true before startAnimations, or showRibbons returns before adding any ribbon.
        ribbonsRunning = true;
        // Android requires window features to be requested before content is set, so this has to
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(binding?.root!!)
        presenter.attachView(this)
        apiService = HttpClientHolder.client.create(ApiService::class.java)

        startAnimations()
    }

    private fun startAnimations() {
        // Live rooms use the secondary URL, live-watch rooms use the mirror URL, and every other
        // type uses the default URL.
        baseUrl = if (typeUser == app.util.ChatTypes.getLiveType()) {
            UrlConfig.getBaseUrlSecondary();
        } else {
            if (typeUser == app.util.ChatTypes.getLiveWatchType()) {
                UrlConfig.getMirrorUrl();
            } else {
                UrlConfig.getBaseUrl();
            }
        }
        window!!.decorView.postDelayed({

            dropRedPackets()

        }, 100);

        showRibbons();

        bindUserInfo();
    }


    private fun dropRedPackets() {
        val screenWidth = App.screenWidth
        val screenHeight = App.screenHeight;
        // Spreads packet starts over durationSec minus 5 seconds: with durationSec 20 and count 10
        // the gap is 1.5 s, so packet 9 starts at 13.5 s and finishes its 4 s fall at 17.5 s,
        // before the dismiss at 20 s.
        val delayBetweenPackets = (durationSec - 5.0) / count

        val bmpRedPacket: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.img_red_packet)

        // Uses 184 by 261 when the decoded bitmap reports a non-positive size.
        var width = if (bmpRedPacket.width <= 0) 184 else bmpRedPacket.width
        var height = if (bmpRedPacket.height <= 0) 261 else bmpRedPacket.height

        // The view is larger than the bitmap to leave room for padding: 184 by 261 gives 211 by
        // 391.
        val w = (width * 1.15).toInt()
        val h = (height * 1.5).toInt()

        Logger.isVerbose("$TAG width ${bmpRedPacket.width}")
        Logger.isVerbose("$TAG height ${bmpRedPacket.height}")
        Logger.isVerbose("$TAG $w")
        Logger.isVerbose("$TAG $h")

        for (i in 0 until count) {

            // Keeps the packet inside the screen width, with x in the range 0 to screenWidth minus
            // w.
            val randomXPosition = random.nextFloat() * (screenWidth - w)

            val imageView = ImageView(context)

            imageView.setImageResource(R.mipmap.img_red_packet)
            imageView.x = randomXPosition
            // Before layout, setting y is stored as translation, so each fall starts at -400 and
            // animates TRANSLATION_Y to twice the screen height.
            imageView.y = -400f;
            imageView.layoutParams = ViewGroup.LayoutParams(w, h)
            imageView.setPadding(15, 30, 15, 50)
            // Numbers the packets from 1 to count; the claim request sends this value as "no".
            imageView.tag = i+1

            val fallAnimation = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, screenHeight * 2f)

            val animatorSet = AnimatorSet().apply {
                playTogether(fallAnimation)
                duration = 4000
            }

            // Android calls a touch listener only while its view is enabled, so touchRedPacket
            // disabling the view makes the first event of a gesture the only claim.
            imageView.setOnTouchListener { view, motionEvent ->
                touchRedPacket(imageView, animatorSet, this@RedPacketDialog, w, h, view, motionEvent)
            }

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {  }
                // Android also calls this after a cancel, so tapped packets are removed 2 s after
                // the tap, as missed packets are 2 s after landing.
                override fun onAnimationEnd(p0: Animator) {
                    val handler = Handler()
                    handler.postDelayed({
                        removeRedPacketView(this@RedPacketDialog, imageView)
                    }, 2000)
                }

                override fun onAnimationCancel(p0: Animator) {
                    // Leaves a blank view behind the burst until the delayed removal runs.
                    imageView.setImageResource(0)
                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })

            val delayMillis = (delayBetweenPackets*1000 * i).toLong()
            animatorSet.startDelay = delayMillis
            animatorSet.start()

            binding?.popup?.addView(imageView)


        }

        // Fires durationSec seconds after the drop starts, whether or not packets are still
        // falling or claims are still pending.
        window!!.decorView.postDelayed({
            dismissAfterDrop(this@RedPacketDialog)
        }, durationSec*1000.toLong());
    }



    private fun showRibbons() {
        val screenWidth = App.screenWidth
        val screenHeight = App.screenHeight

        // Ribbon k starts k times 800 ms after the round begins, so the ninth ribbon starts at 6.4
        // s and ends at 9.4 s.
        val ribbonSpawnInterval = 800L // ms

        // All ribbons share the size of the first drawable, doubled.
        val bitmap = BitmapFactory.decodeResource(context!!.resources, R.mipmap.img_red_packet_ribbon_1)

        val w = bitmap.width * 2
        val h = bitmap.height * 2

        Logger.isVerbose("$TAG RIBBON w $w")
        Logger.isVerbose("$TAG RIBBON h $h")

        ribbonIds.indices.forEach { index ->

            Logger.isVerbose("$TAG RIBBON isShowing $isShowing")
            // This returns from showRibbons itself. Because the loop runs in one pass, in practice
            // it stops a whole round that starts after the flag is cleared, for example a restart
            // that comes after a dismiss.
            if (ribbonsRunning.not()) return

            val randomXPosition = random.nextFloat() * (screenWidth - w)

            val ribbonView = ImageView(context).apply {
                setImageResource(ribbonIds[index])
                x = randomXPosition
                y = -300f
                tag = "img_$index"
                layoutParams = ViewGroup.LayoutParams(w, h)
            }

            val animator = ObjectAnimator.ofFloat(ribbonView, View.TRANSLATION_Y, screenHeight * 2f).apply {
                duration = 3000
                //start delay for each ribbon
                if (index != 0) {
                    startDelay = index * ribbonSpawnInterval
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        Logger.isVerbose("$TAG RIBBON tag ${ribbonView.tag}")
                        binding?.popup?.removeView(ribbonView)
                        //when last ribbon finished
                        if (ribbonView.tag == "img_8") {
                            restartRibbons(this@RedPacketDialog)
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            animator.start()

            binding?.popup?.addView(ribbonView)
        }
    }


    private var toast: Toast? = null
    /**
     * Cancels the previous toast so repeated taps replace the message instead of queueing it.
     */
    private fun showToast(message: String) {
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }


    /**
     * These BaseView callbacks do nothing; the claim result is handled by the subscriber in
     * touchRedPacket.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B> onSuccess(code: String, data: B) {
    }

    override fun <B> onFailed(code: String, msg: String, error: B) {
    }

    /**
     * Setting a dismiss listener makes a dismiss that is not the timed one clear all views, report
     * onClose and stop the ribbon loop, when the dialog is dismissed.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Inside this lambda, listener is the caller's dismiss listener, which may be null, and
        // this.listener is the RedPacketListener. The flag check skips the cleanup when
        // dismissAfterDrop already did it.
        super.setOnDismissListener { dialog ->
            if (ribbonsRunning) {
                binding?.popup?.removeAllViews()
                this.listener.onClose(roomId, orderItemNo)
                ribbonsRunning = false;
            }
            listener?.onDismiss(dialog)
        }
    }


    private fun bindUserInfo() {
        // The user row stays hidden when setUserInfo was never called.
        binding?.layoutUser?.visibility = View.GONE
        if (userInfo != null) {
            val user = userInfo!!;
            binding?.layoutUser?.visibility = View.VISIBLE
            ImageLoader.loadThumbnail(context, user.icon, binding?.imgIcon)
            ImageLoader.loadImageOrFile(context, PrefsStore.buildRankUrl(user.vip_rank, "img"), binding?.imgVipRank)
            UserViewUtils.setCrownVisibility(binding?.imgVip, user.vip)
            binding?.tvMessage?.text = user.message

        }
    }



    /**
     * onMessage gets the server's message_all on a successful claim, or "0" when the request
     * fails; onClose gets the room id and order item number.
     */
    interface RedPacketListener {
        fun onMessage(message: String)
        fun onClose(roomId: String, orderId: String)
    }

    companion object {
        /**
         * Always returns true, so every touch on a packet is consumed. Requests and views are
         * reached through popup because this lives in the companion object.
         */
        private fun touchRedPacket(
            imageView: ImageView,
            animatorSet: AnimatorSet,
            popup: RedPacketDialog,
            w: Int,
            h: Int,
            view: View,
            motionEvent: MotionEvent
        ): Boolean {

            // Users with the hide status only see a toast; the packet keeps falling and stays
            // enabled.
            if (SessionPrefs.getStatusUserTypeIsHide() == "1") {
                popup.showToast(popup.context.getString(R.string.text_policy_hide_alert_message_gift_special))
            } else {
                imageView.isEnabled = false
                animatorSet.cancel()

                val red_packet_X = imageView.x
                val red_packet_Y = imageView.y
                val red_packet_W = imageView.width
                val red_packet_H = imageView.height

                // Centers the burst on the packet with a small offset: a packet at x 100, y 500
                // sized 211 by 391 gives posX 155 and posY 685, using integer halves 105 and 195.
                val posY = red_packet_Y + red_packet_H / 2 - 10
                val posX = red_packet_X + red_packet_W / 2 - 50


                val params = UrlSigner.buildBaseParams()
                val roomId = popup.roomId
                val orderItemNo = popup.orderItemNo

                params["room_id"] = roomId
                params["order_item_no"] = orderItemNo
                params["no"] = "${imageView.tag}"

                if (popup.pkId != "") {
                    params["pk_id"] = popup.pkId
                    params["round_id"] = popup.roundId
                }
                // Runs after the request-specific fields are in params, so whatever it adds or
                // derives sees them.
                UrlSigner.addCommonParams(params)

                val tv = TextView(popup.context);
                tv.setBackgroundResource(R.drawable.red_packet_boom_list)
                // The cast needs red_packet_boom_list to be an animation-list drawable; setting
                // one-shot plays the burst once.
                val animationDrawable = tv.background as AnimationDrawable
                animationDrawable.isOneShot = true
                tv.gravity = Gravity.CENTER;

                tv.layoutParams = ViewGroup.LayoutParams(w, h)

                tv.textSize = 18f
                tv.setTextColor(Color.parseColor("#FFD51A"))
                tv.setTypeface(tv.typeface, Typeface.BOLD)
                tv.x = posX
                tv.y = posY
                popup.binding?.popup?.addView(tv)
                animationDrawable.start()

                // The text rises 200 px over 700 ms, and the end listener then removes it.
                val objectAnimator = ObjectAnimator.ofFloat(tv, View.TRANSLATION_Y, tv.y - 200).apply {
                    duration = 700
                }
                objectAnimator.start()
                objectAnimator.addListener(object:  Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        popup.binding?.popup?.removeView(tv)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                });

                Logger.isVerbose("url : /Gift/live_press_give \n params : $params")

                // The presenter holds the subscription made for this request.
                popup.presenter.addSubscription(
                    popup.apiService?.postForm(popup.baseUrl + "/Gift/live_press_give", params),
                    object : ApiSubscriber<ResponseBody?>() {
                        override fun onSuccess(response: ResponseBody?) {
                            try {
                                val string = response?.string()
                                Logger.isVerbose("live_press_give$ string")
                                val jsonObject = JSONObject(string)
                                // Only ret "1001" counts as a successful claim; any other value
                                // changes nothing on screen.
                                if (TextUtils.equals(jsonObject.getString("ret"), "1001")) {
                                    val message_all =
                                        jsonObject.getString("message_all")
                                    val money_get = jsonObject.getString("money_get")
                                    popup.listener.onMessage(message_all)

                                    // A money_get of "5" shows "+5", while "0" or an empty value
                                    // leaves the burst without text.
                                    var moneyStr = ""
                                    if (money_get != "0" && money_get != "") {
                                        moneyStr = "+$money_get"
                                    }
                                    tv.text = moneyStr;
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFailure(msg: String) {
                            // A failed request is reported to the listener as the message "0".
                            popup.listener.onMessage("0")
                        }

                        override fun onFinish() {}

                        override fun onBegin() {}
                    }
                )
            }
            return true
        }

        fun restartRibbons(popup: RedPacketDialog) {
            popup.showRibbons();
        }

        private fun removeRedPacketView(popup: RedPacketDialog, redPacketView: ImageView) {
            popup.binding?.popup?.removeView(redPacketView)
        }

        /**
         * Clears the flag before dismiss so the wrapped dismiss listener skips its own cleanup and
         * onClose, and no further ribbon round starts.
         */
        private fun dismissAfterDrop(popup: RedPacketDialog) {
            popup.ribbonsRunning = false;
            popup.binding?.popup?.removeAllViews()
            popup.listener.onClose(popup.roomId, popup.orderItemNo)

            popup.dismiss();

        }
    }
}
