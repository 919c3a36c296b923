/*
 * Shows a timed red packet rain popup for one room order. Tapping a packet posts a claim to the
 * server and plays a burst that shows the amount won. onCreate inflates the binding, creates the
 * ApiService and starts loading theme images through loadPackets. setupData then picks the base
 * URL, and scheduleStart runs playAnimation after 100 ms, plus the ribbon loop when the
 * normal-effect setting is on. playAnimation picks one of five motion styles, spawns qtyEach
 * staggered packets and schedules dismissAndNotify after timePress seconds. The running flag,
 * animators list and frames map are shared by the animation, touch and dismissal paths, and
 * setUserData, setEnglishName, setLink and setBackendType must be called before show.
 */
package com.telteto.vgame.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import app.api.ApiCallback
import app.api.ApiService
import app.api.RetrofitClient
import app.binding.RedPacketPopupBinding
import org.json.JSONObject
import org.json.JSONException
import app.live.announce.BurstView
import app.log.LogFiles
import app.log.Logger
import okhttp3.ResponseBody
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.RoomTags
import app.util.ThemeManager
import app.util.UserDisplayUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.StoragePaths
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Random

import kotlin.math.sin

/**
 * qtyEach and timePress are vars because playAnimation replaces non-positive values with 30
 * packets and 15 seconds. An empty pk_id leaves pk_id and round_id out of every claim request.
 */
class RedPacketViewDialog(
    private val type_user: String,
    context: Activity,
    private val room_id: String,
    private val order_item_no: String,
    private var qtyEach: Int,
    private var timePress: Int,
    private val pk_id: String,
    private val round_id: String,
    val listenerRed: RedPacketListener
) : Dialog(context), BaseView {
    /**
     * Stays null until onCreate inflates it, so every view access goes through ?. and does nothing
     * before then.
     */
    private var binding: RedPacketPopupBinding? = null

    /**
     * onDismissed fires from dismissAndNotify or from the wrapped dismiss listener. onMessage gets
     * message_all after a successful claim, or "0" when the request fails.
     */
    interface RedPacketListener {
        fun onDismissed(roomId: String, orderItemNo: String)
        fun onMessage(msg: String)
    }

    /**
     * Stored by setUserData and rendered by bindUi during onCreate, so it must be set before the
     * dialog is shown.
     */
    data class DataUser(
        val icon: String,
        val vip: String,
        val vip_rank: String,
        val message: String
    )
    /**
     * One burst frame plus its display time in milliseconds, as passed to
     * AnimationDrawable.addFrame.
     */
    data class BitMapCacheBean(val bitmap: BitmapDrawable, val duration: Int)
    /**
     * Raw effect type read by playAnimation, which maps 2, 3, 4 and 5 to local types 4, 1, 2 and
     * 3; any other value gives the falling style 0.
     */
    private var backendType: Int = 0

    private var apiService: ApiService? = null

    /**
     * Set true in onCreate and cleared on dismissal. It stops the ribbon loop from starting new
     * rounds and makes the dismiss wrapper report onDismissed only once.
     */
    private var running= false
    private var userData: DataUser? = null
    /**
     * Kept so showToast can cancel the previous toast before showing the next one.
     */
    private var toast: Toast? = null

    /**
     * Pairs a theme frame path with its duration before loadFrame turns it into a BitMapCacheBean.
     */
    data class PathDurationBean(val path: String, val duration: Int)
    private val TAG = "RedPacketViewDialog"
    /**
     * Holds the subscriptions of the claim requests; onCreate attaches it to this dialog.
     */
    private val presenter = BasePresenter()
    // Keyed by request order, so frames stay in the burst order whatever order they load in.
    private val frames = sortedMapOf<Int, BitMapCacheBean>()
    /**
     * Incremented when a request is made, not when it completes, so the five burst frames get
     * slots 0 to 4 in list order.
     */
    private var frameRequests = 0
    private var pickedType = -1  // -1 = use the backend type, 0-4 = force a specific effect type
    /**
     * Glide callbacks fill this list as decodes finish, so packets spawned early can find it empty
     * and use the fallback icon.
     */
    private val topPacketDrawables = mutableListOf<BitmapDrawable>()
    /**
     * Theme falling icon, used by pickRandomDrawable only when no top packet image is ready.
     */
    private var cachedFallingIcon: BitmapDrawable? = null
    /**
     * Animations from the pop, sway, rise and slide styles are registered here so dismissAndNotify
     * can cancel them together.
     */
    private val animators = mutableListOf<Animator>()
    private val random = Random()
    /**
     * Chosen by setupData from type_user and prefixed to the claim endpoint path.
     */
    private var baseUrl = ""
    /**
     * Both names come from the setters; loadPackets joins englishName with the extension of link
     * to find the archive to unzip.
     */
    private var englishName = ""
    private var link = ""
    /**
     * Theme image paths returned by ThemeManager lookups; the falling icon load is skipped when
     * its lookup returns an empty string.
     */
    private var pathImgRedPacket = ""
    private var packetPath2 = ""
    private var packetPath3 = ""
    private var packetPath4 = ""
    private var packetPath5 = ""


    /**
     * The nine ribbons drop in array order. The one at index 8 gets tag "img_8", and when it
     * finishes it restarts the loop.
     */
    private val RIBBON_RESIDS = intArrayOf(
        R.mipmap.img_red_packet_ribbon_1,
        R.mipmap.img_red_packet_ribbon_2,
        R.mipmap.img_red_packet_ribbon_3,
        R.mipmap.img_red_packet_ribbon_4,
        R.mipmap.img_red_packet_ribbon_5,
        R.mipmap.img_red_packet_ribbon_6,
        R.mipmap.img_red_packet_ribbon_7,
        R.mipmap.img_red_packet_ribbon_8,
        R.mipmap.img_red_packet_ribbon_9
    )

    /**
     * Sets baseUrl before scheduleStart, so the URL is in place before any packet exists to be
     * tapped.
     */
    private fun setupData() {

        baseUrl = when (type_user) {
            RoomTags.liveTag -> {
                UrlConfig.apiUrl
            }
            RoomTags.liveWatchTag -> {
                UrlConfig.mainUrl
            }
            else -> {
                UrlConfig.fallbackUrl
            }
        }

        scheduleStart()
        bindUi()
    }

    // Unzips this packet theme and loads its falling icons and burst frames.
    private fun loadPackets() {
        // The archive folder path is built by string concatenation onto StoragePaths.filesDir.
        val zipTemp = File(StoragePaths.filesDir + "zip")

        if (zipTemp.exists() || zipTemp.isDirectory) {

            // Takes the text after the last dot of link. For example, ".../theme.zip" gives "zip",
            // so the archive looked for is englishName + ".zip". A link without a dot yields the
            // whole link.
            val extension = link.substring(link.lastIndexOf('.') + 1)

            val strFileName = englishName + "." + extension
            val themeManager = ThemeManager()

            Logger.log("$TAG englishName $strFileName")
            Logger.log("$TAG link $link")

            val files = zipTemp.listFiles()
            if (files != null) {
                for (filePath in files) {
                    Logger.log("$TAG filePath ${filePath.name}")
                    if (filePath.name == strFileName) {
                        Logger.log("$TAG filePath found ${filePath.name}")
                        // Extracts the matching archive into angpao/<englishName> under the same
                        // files directory, which is where the findAngpaoFile and listAngpaoFiles
                        // lookups below search.
                        val indexPath = StoragePaths.filesDir
                        themeManager.unzip(
                            File(indexPath + "zip", filePath.name),
                            File(indexPath + "angpao/" + englishName)
                        )
                        break
                    }
                }

                // These lookups run whether or not a matching archive was found in this call, so a
                // theme unzipped earlier is still picked up.
                pathImgRedPacket = themeManager.findAngpaoFile("item_rain_packet_1.png", englishName)

                if (pathImgRedPacket != "") {
                    // Asynchronous load. Until onResourceReady runs, cachedFallingIcon stays null
                    // and packets fall back to the bundled image.
                    Glide.with(context).asBitmap().load(pathImgRedPacket).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            cachedFallingIcon = BitmapDrawable(context.resources, resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                }

                val topPacketNames = themeManager.listAngpaoFiles("item_rain_top_packet_", englishName)
                topPacketDrawables.clear()
                for (name in topPacketNames) {
                    // Each top packet image is decoded at 220 by 400 px and appended as soon as it
                    // is ready, so the list order follows completion order.
                    Glide.with(context).asBitmap().load(name).override(220, 400)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                topPacketDrawables.add(BitmapDrawable(context.resources, resource))
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }

                packetPath2 = themeManager.findAngpaoFile("item_rain_packet_2.png", englishName)
                packetPath3 = themeManager.findAngpaoFile("item_rain_packet_3.png", englishName)
                packetPath4 = themeManager.findAngpaoFile("item_rain_packet_4.png", englishName)
                packetPath5 = themeManager.findAngpaoFile("item_rain_packet_5.png", englishName)

                // The burst plays frames 5, 2, 3, 4, 5 for 100, 150, 150, 150 and 100 ms, about
                // 650 ms in total. Frame 5 is requested twice and gets two separate slots.
                val frameDurations = listOf(
                    PathDurationBean(packetPath5, 100),
                    PathDurationBean(packetPath2, 150),
                    PathDurationBean(packetPath3, 150),
                    PathDurationBean(packetPath4, 150),
                    PathDurationBean(packetPath5, 100)
                )

                for (pd in frameDurations) {
                    loadFrame(pd.path, pd.duration)
                }
            }
        } else {
            Logger.log("$TAG filePath.exists ${zipTemp.exists()}")
        }
    }

    /**
     * Takes its slot synchronously before the Glide request. If frame 3 decodes before frame 1,
     * the sorted map still yields them in slot order. A load that never completes simply leaves
     * its slot absent.
     */
    fun loadFrame(path: String, duration: Int) {
        val slot = frameRequests++
        Glide.with(context).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val drawable = BitmapDrawable(context.resources, resource)
                frames[slot] = BitMapCacheBean(drawable, duration)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun pickRandomDrawable(): BitmapDrawable? {
        // Filters a snapshot of the list and drops drawables whose bitmap was recycled. It picks a
        // random top packet, else the cached icon, else null, in which case callers use
        // R.mipmap.img_red_packet.
        val validTop = topPacketDrawables.toList().filter { !it.bitmap.isRecycled }
        if (validTop.isNotEmpty()) return validTop[random.nextInt(validTop.size)]
        return cachedFallingIcon?.takeIf { !it.bitmap.isRecycled }
    }

    /**
     * Shared by the pop, sway, rise and slide styles; the falling style in playAnimation builds
     * the same view inline with the same 15, 30, 15, 50 padding.
     */
    fun createPacketView(tag: Int, packetWidth: Int, packetHeight: Int): ImageView {
        val imageView = ImageView(context)
        val selectDrawable = pickRandomDrawable()
        if (selectDrawable != null) imageView.setImageDrawable(selectDrawable) else imageView.setImageResource(R.mipmap.img_red_packet)
        imageView.layoutParams = ViewGroup.LayoutParams(packetWidth, packetHeight)
        imageView.setPadding(15, 30, 15, 50)
        imageView.tag = tag
        return imageView
    }

    /**
     * The listener runs for every touch event on the packet, but only ACTION_DOWN is logged. The
     * claim branch disables the view first. Android does not call an OnTouchListener on a disabled
     * view, so the rest of the same gesture cannot post a second claim.
     */
    fun setTouchHandler(imageView: ImageView, packetWidth: Int, packetHeight: Int, onTouch: () -> Unit) {
        imageView.setOnTouchListener { _, moveEvent ->
            if (moveEvent.action == MotionEvent.ACTION_DOWN) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                val handlerName = handler?.javaClass?.name
                val info = "$TAG กดซองอั่งเปา " +
                    "no=${imageView.tag} " +
                    "room_id=$room_id " +
                    "order_item_no=$order_item_no " +
                    "pathImgRedPacket=$pathImgRedPacket " +
                    "cachedFallingIcon=${cachedFallingIcon != null} " +
                    "defaultExceptionHandler=$handlerName"
                Logger.log(info)
                LogFiles.writeLog(info)
            }

            // When the user's hide status is "1", no claim is posted; the toast in the else branch
            // is shown instead.
            if (UserPreferences.getStatusUserTypeIsHide() != "1") {
                imageView.isEnabled = false
                // onTouch cancels the packet's own animation, which through its listeners clears
                // the image and schedules removal of the view.
                onTouch.invoke()
                // The burst text starts at the packet's centre, shifted 50 px left and 10 px up.
                val startX = imageView.x + (imageView.width / 2) - 50
                val startY = imageView.y + (imageView.height / 2) - 10
                val textView = TextView(context)
                val params = ParamsBuilder.getBaseParams()
                params["room_id"] = room_id
                params["order_item_no"] = order_item_no
                // "no" is the packet's 1-based tag, so the first spawned packet reports "1".
                params["no"] = "" + imageView.tag
                if (pk_id != "") {
                    params["pk_id"] = pk_id
                    params["round_id"] = round_id
                }
                ParamsBuilder.addCommonParams(params)
                // Recycled frames are dropped instead of being added to the AnimationDrawable;
                // frameBulk only controls the log line that counts them.
                val validFrames = frames.values.filter { !it.bitmap.bitmap.isRecycled }
                val frameBulk = validFrames.size != frames.size
                if (frameBulk) {
                    Logger.log("$TAG red packet: ${frames.size - validFrames.size} frame(s) recycled, dropped from animation")
                }
                val frameset = AnimationDrawable()
                frameset.isOneShot = true
                for (bean in validFrames) {
                    frameset.addFrame(bean.bitmap, bean.duration)
                }
                // Fall back to the bundled burst animation when no theme frames are loaded.
                if (validFrames.size > 0) {
                    textView.background = frameset
                } else {
                    textView.setBackgroundResource(R.drawable.red_packet_boom_list)
                }
                // Both branches leave an AnimationDrawable as the background, the built frameset
                // or the red_packet_boom_list resource, and the cast relies on that.
                val drawable = textView.background
                val animation = drawable as AnimationDrawable
                animation.isOneShot = true
                textView.gravity = Gravity.CENTER
                textView.layoutParams = ViewGroup.LayoutParams(packetWidth, packetHeight)
                textView.textSize = 18f
                textView.setTextColor(Color.parseColor("#FFD51A"))
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                textView.x = startX
                textView.y = startY
                binding?.popup?.addView(textView)
                // With the normal-effect setting off, the burst does not animate; the text still
                // rises and shows the amount.
                if (AppPreferences.getSettingOpenEffectNormalEffect()) {
                    animation.start()
                }

                // Animates translationY from its current value to 200 px less than the y just set,
                // over 700 ms. The end listener then removes the text view from the popup.
                val effectAnimY = ObjectAnimator.ofFloat(textView, "translationY", textView.y - 200)
                effectAnimY.duration = 700L
                effectAnimY.start()
                effectAnimY.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) { binding?.popup?.removeView(textView) }
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                })

                Logger.log("url : /Gift/live_press_give \n params : $params")

                // The callback keeps a reference to textView, so the amount is written even if the
                // response arrives after the view was removed.
                presenter.addSubscription(apiService?.postForm(baseUrl + "/Gift/live_press_give", params), object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(res: ResponseBody?) {
                        try {
                            val body = res?.string()
                            Logger.log("live_press_give " + body)
                            val result = JSONObject(body)
                            // Only ret "1001" counts as a win. money_get "0" or empty leaves the
                            // text blank, while for example "25" shows "+25".
                            if (TextUtils.equals(result.getString("ret"), "1001")) {
                                val msg = result.getString("message_all")
                                val souls = result.getString("money_get")
                                listenerRed.onMessage(msg)
                                if (souls == "0" || souls == "") {
                                    textView.text = ""
                                } else {
                                    textView.text = "+$souls"
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(msg: String) {
                        // On request failure the listener receives "0" instead of a server
                        // message.
                        listenerRed.onMessage("0")
                    }

                    override fun onBegin() {}
                    override fun onFinish() {}
                })

            } else {
                val notice = context.getString(R.string.text_policy_hide_alert_message_gift_special)
                // Repeated touch events keep reaching here because the view stays enabled, and
                // showToast replaces the previous toast each time.
                showToast(notice)
            }
            // Returning true consumes every event, so the packet view never falls through to a
            // click handler.
            true
        }
    }

    /**
     * On Android, cancelling an animator fires onAnimationCancel and then onAnimationEnd. A tapped
     * packet therefore has its image cleared, is not hidden because it was disabled, and is
     * removed 2 s later. An untouched packet is hidden at the end and removed after the same
     * delay.
     */
    fun createFrameListener(
        imageView: ImageView,
    ): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (imageView.isEnabled) imageView.visibility = View.GONE
                val handler = Handler()
                handler.postDelayed({
                    binding?.popup?.removeView(imageView)
                }, 2000)
            }

            override fun onAnimationCancel(animation: Animator) {
                imageView.setImageResource(0)
            }
        }
    }

    /**
     * Runs once per dialog, from scheduleStart. It spawns every packet with its start delay set up
     * front and schedules the closing dismissal.
     */
    fun playAnimation() {
        val screenW = App.screenWidth
        val screenH = App.screenHeight
        Logger.log("$TAG playAnimation animationsEnabled ${animationsEnabled()}")
        if (!animationsEnabled()) {
            // This only toggles the notice; packets are spawned whether or not animations are
            // enabled.
            binding?.tvNoAnimation?.visibility=View.VISIBLE
        }else{
            binding?.tvNoAnimation?.visibility=View.GONE
        }

        if (timePress <= 0) timePress = 15
        if (qtyEach <= 0) qtyEach = 30
        // Spreads the packets over all but the last 5 seconds. For example, timePress 15 and
        // qtyEach 30 give 0.333 s, so packet i starts at i × 333 ms, the last one near 9.67 s,
        // with dismissal at 15 s.
        val timeSend = (timePress - 5.0) / qtyEach
        Logger.log("$TAG time_send $timeSend")
        Logger.log("$TAG time_press $timePress")
        Logger.log("$TAG qty_each $qtyEach")
        // The bundled image only sets the packet size. Sides of 100 px or less become 184 by 261,
        // which scale to 211 by 391 px (×1.15 wide, ×1.5 tall).
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.img_red_packet)

        var w1 = if (bitmap.width <= 100) 184 else bitmap.width
        var h1 = if (bitmap.height <= 100) 261 else bitmap.height
        val packetWidth = (w1 * 1.15).toInt()
        val packetHeight = (h1 * 1.5).toInt()

        Logger.log("$TAG width " + bitmap.width)
        Logger.log("$TAG height " + bitmap.height)
        Logger.log("$TAG $packetWidth")
        Logger.log("$TAG $packetHeight")
        Logger.log("$TAG pathImgRedPacket $pathImgRedPacket")




        // Random x positions stay within screen width minus packet width, so a falling packet's
        // right edge remains on screen.
        val areaW = screenW - packetWidth
        // Map the backend effect type to a local animation type.
        val tt = backendType
        val tt1 = when (tt) {
            2 -> 4
            3 -> 1
            4 -> 2
            5 -> 3
            else -> 0
        }
        val pickedType = this.pickedType
        // pickedType overrides the mapped backend type only when it is 0 to 4.
        val animationType =( if (pickedType in 0..4) pickedType else tt1 )
        // 0 = falling packet, 1 = pop, 2 = sway, 3 = rise, 4 = slide.
        val e = if (animationType in 0..4) animationType else 0
        val line = "$TAG angpao_effect_type=$e (picked=$pickedType backend=$tt test=-1) qty_each=$qtyEach time_press=$timePress"
        Logger.log(line); LogFiles.writeLog(line)
        for (i in 0 until qtyEach) {
            val tag = i + 1
            // The falling style starts 400 px above the top and animates translationY to twice the
            // screen height over 4 s. A tap cancels it, which clears its image, and the end
            // listener removes the view 2 s later.
            if (e == 0) {
            val end = areaW * random.nextFloat()
            val packetView = ImageView(context)
            val selectDrawable = pickRandomDrawable()
            if (selectDrawable != null) packetView.setImageDrawable(selectDrawable) else packetView.setImageResource(R.mipmap.img_red_packet)

            packetView.x = end
            packetView.y = -400f
            packetView.layoutParams = ViewGroup.LayoutParams(packetWidth, packetHeight)
            packetView.setPadding(15, 30, 15, 50)
            packetView.tag = tag
            val endPer = screenH * 2f
            val animPacketAlpha = ObjectAnimator.ofFloat(packetView, "translationY", endPer)
            val animation = AnimatorSet()
            animation.playTogether(animPacketAlpha)
            animation.duration = 4000L
            setTouchHandler(packetView, packetWidth, packetHeight) {
                animation.cancel()
            }
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    val handler = Handler()
                    handler.postDelayed({
                        binding?.popup?.removeView(packetView)
                    }, 2000)
                }

                override fun onAnimationCancel(animation: Animator) {
                    packetView.setImageResource(0)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // Uses the same stagger as the other styles: packet i waits i × 1000 × timeSend ms.
            animation.startDelay = (i * (1000 * timeSend)).toLong()
            animation.start()
            binding?.popup?.addView(packetView)
            continue
            }
            // Delay shared by the pop, sway, rise and slide styles, computed the same way as the
            // falling style's delay.
            val startDelay = (1000 * timeSend * i).toLong()
            when (e) {
                1 -> animatePop(tag, startDelay, screenW, screenH, packetWidth, packetHeight)
                2 -> animateSway(tag, startDelay, screenW, screenH, packetWidth, packetHeight)
                3 -> animateRise(tag, startDelay, screenW, screenH, packetWidth, packetHeight)
                4 -> animateSlide(tag, startDelay, screenW, screenH, packetWidth, packetHeight)
            }
        }

        val win = window
        val decorView = win?.decorView
        // The dismissal timer counts from playAnimation, which itself runs about 100 ms after
        // scheduleStart.
        decorView?.postDelayed({
            dismissAndNotify()
        }, (timePress * 1000).toLong())

    }

    /**
     * type=1 POP — appears at a random spot with an overshooting scale-in, holds, then fades and shrinks in place.
     */
    fun animatePop(
        tag: Int, startDelay: Long, screenW: Int, screenH: Int, packetWidth: Int, packetHeight: Int
    ) {
        val packetView = createPacketView(tag, packetWidth, packetHeight)
        // coerceAtLeast(0) pins a packet wider or taller than the screen to the left or top edge
        // instead of giving a negative range.
        val safeRight = (screenW - packetWidth).coerceAtLeast(0)
        val safeBottom = (screenH - packetHeight).coerceAtLeast(0)
        packetView.x = safeRight * random.nextFloat()
        packetView.y = safeBottom * random.nextFloat()
        // Scale starts at 0, so the packet is invisible during its start delay until appear grows
        // it.
        packetView.scaleX = 0f
        packetView.scaleY = 0f

        val appear = AnimatorSet()
        appear.playTogether(
            ObjectAnimator.ofFloat(packetView, "scaleX", 0f, 1f),
            ObjectAnimator.ofFloat(packetView, "scaleY", 0f, 1f)
        )
        appear.duration = 900L
        appear.interpolator = OvershootInterpolator(1.2f)

        val vanish = AnimatorSet()
        vanish.playTogether(
            ObjectAnimator.ofFloat(packetView, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(packetView, "scaleX", 1f, 0.6f),
            ObjectAnimator.ofFloat(packetView, "scaleY", 1f, 0.6f)
        )
        vanish.duration = 300L
        // Each pop takes 0.9 s to appear, holds 2.8 s and vanishes over 0.3 s, about 4 s after its
        // delay.
        vanish.startDelay = 2800L.coerceAtLeast(0L)  // hold, then vanish

        val animation = AnimatorSet()
        animation.play(appear)
        // vanish is sequenced after appear, so its own 2.8 s delay counts from the end of the
        // scale-in.
        animation.play(vanish).after(appear)
        animation.startDelay = startDelay
        animation.addListener(createFrameListener(packetView))
        setTouchHandler(packetView, packetWidth, packetHeight) { animation.cancel() }
        animators.add(animation)
        binding?.popup?.addView(packetView)
        animation.start()
    }

    /**
     * type=2 SWAY — falls from the top with a sine-wave horizontal wander and a gentle rotation; amplitude,
     * frequency and phase differ per packet so they weave instead of stacking.
     */
    fun animateSway(
        tag: Int, startDelay: Long, screenW: Int, screenH: Int, packetWidth: Int, packetHeight: Int
    ) {
        val packetView = createPacketView(tag, packetWidth, packetHeight)
        // Density converts the 40–110 amplitude range from dp to pixels.
        val density = context.resources.displayMetrics.density
        val maxX = (screenW - packetWidth).coerceAtLeast(0).toFloat()
        val startX = maxX * random.nextFloat()
        // amplitude is 40–110 dp, frequency 1.5–2.5 full swings over the fall, phase 0 to 2π, and
        // tilt 15–30 degrees, each drawn separately per packet.
        val amplitude = (random.nextFloat() * 70f + 40f) * density
        val frequency = random.nextFloat() + 1.5f
        val phase = (random.nextFloat() * 2 * Math.PI).toFloat()
        val tilt = random.nextFloat() * 15f + 15f        // degrees
        val endY = screenH * 2f

        packetView.x = startX
        packetView.y = -400f

        val fall = ValueAnimator.ofFloat(0f, 1f)
        fall.duration = 4000L
        fall.interpolator = LinearInterpolator()
        fall.startDelay = startDelay
        // Every frame recomputes the position from t in 0..1. For example, with a screen height of
        // 2000, t = 0.5 gives translationY = -400 + 4400 × 0.5 = 1800.
        fall.addUpdateListener { anim ->
            val t = anim.animatedValue as Float
            val angle = frequency * (2 * Math.PI) * t + phase
            // Clamping keeps the packet between the left edge and maxX, so a large amplitude near
            // an edge flattens against it instead of leaving the screen.
            packetView.translationX = (startX + amplitude * sin(angle).toFloat()).coerceIn(0f, maxX)
            packetView.translationY = -400f + (endY + 400f) * t
            // Shifting the phase by π/2 gives a cosine, so the tilt peaks as the sideways swing
            // passes its centre and is zero at the turning points.
            packetView.rotation = tilt * sin(angle + Math.PI / 2).toFloat()
        }
        fall.addListener(createFrameListener(packetView))
        setTouchHandler(packetView, packetWidth, packetHeight) { fall.cancel() }
        animators.add(fall)
        binding?.popup?.addView(packetView)
        fall.start()
    }

    /**
     * type=3 RISE — launches from the bottom, eases up to a random height in the top half, bursts
     * (scale up), then falls back down.
     */
    fun animateRise(
        tag: Int, startDelay: Long, screenW: Int, screenH: Int, packetWidth: Int, packetHeight: Int
    ) {
        val packetView = createPacketView(tag, packetWidth, packetHeight)
        val safeRight = (screenW - packetWidth).coerceAtLeast(0)
        // The packet starts at the bottom edge, screen height, and later falls to twice that.
        val startY = screenH.toFloat()
        // Land somewhere in the top half.
        val maxRise = (startY / 2f - packetHeight).coerceAtLeast(0f)
        val endY = random.nextFloat() * maxRise
        val endX = safeRight * random.nextFloat()

        packetView.x = endX
        packetView.y = startY
        packetView.scaleX = 0.8f
        packetView.scaleY = 0.8f

        val rise = ObjectAnimator.ofFloat(packetView, "translationY", startY, endY)
        rise.duration = 1200L
        rise.interpolator = DecelerateInterpolator()

        val fall = ObjectAnimator.ofFloat(packetView, "translationY", endY, startY * 2f)
        fall.duration = 3000L
        fall.interpolator = AccelerateInterpolator()

        // A tap during the rise cancels the set and so the rise. Its onAnimationCancel runs before
        // onAnimationEnd and sets the flag, so a tapped packet gets no burst.
        var exploded = false
        rise.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(a: Animator) {
                if (exploded) return
                // The burst is centred on the packet's peak position; the packet then scales up to
                // 1.4 over 200 ms while the fall begins.
                spawnBoom(packetView.x + packetWidth / 2f, endY + packetHeight / 2f)
                packetView.animate().scaleX(1.4f).scaleY(1.4f).setDuration(200L).start()
            }
            override fun onAnimationCancel(a: Animator) { exploded = true }
        })

        val animation = AnimatorSet()
        // The rise takes 1.2 s decelerating, then the fall takes 3 s accelerating, after the
        // shared start delay.
        animation.playSequentially(rise, fall)
        animation.startDelay = startDelay
        animation.addListener(createFrameListener(packetView))
        setTouchHandler(packetView, packetWidth, packetHeight) { animation.cancel() }
        animators.add(animation)
        binding?.popup?.addView(packetView)
        animation.start()
    }

    /**
     * type=4 SLIDE — slides horizontally from just off the left edge across the screen at a random row.
     */
    fun animateSlide(
        tag: Int, startDelay: Long, screenW: Int, screenH: Int, packetWidth: Int, packetHeight: Int
    ) {
        val packetView = createPacketView(tag, packetWidth, packetHeight)
        // Pick a random row so packets occupy different lanes.
        val maxRow = (screenH - packetHeight).coerceAtLeast(0)
        // A random row from 0 to screen height minus packet height gives each packet its own lane.
        packetView.y = maxRow * random.nextFloat()
        packetView.translationX = -packetWidth.toFloat()

        // Travels from one packet width off the left edge to the right edge of the screen over 5.6
        // s at constant speed.
        val slide = ObjectAnimator.ofFloat(packetView, "translationX", -packetWidth.toFloat(), screenW.toFloat())
        slide.duration = 5600L
        slide.interpolator = LinearInterpolator()
        slide.startDelay = startDelay

        slide.addListener(createFrameListener(packetView))
        setTouchHandler(packetView, packetWidth, packetHeight) { slide.cancel() }
        animators.add(slide)
        binding?.popup?.addView(packetView)
        slide.start()
    }

    // Shows a burst effect centred on the given point and removes it when finished.
    fun spawnBoom(centerX: Float, centerY: Float) {
        val popup = binding?.popup
        if (popup != null) {
            val size = (context.resources.displayMetrics.density * 312f).toInt()
            val burstView = BurstView(context)
            burstView.layoutParams = FrameLayout.LayoutParams(size, size)
            val half = size / 2f
            burstView.x = centerX - half
            burstView.y = centerY - half
            burstView.setOnFinished { popup.removeView(burstView) }
            popup.addView(burstView)
            burstView.play()
        }
    }

    /**
     * Loops while running. Each round drops the nine ribbons with start delays of 0, 800 … 6400 ms
     * and 3 s falls, so a round lasts about 9.4 s before img_8 triggers the next one.
     */
    fun startRibbonAnimation() {
        val screenW = App.screenWidth
        val screenH = App.screenHeight
        // The first ribbon's size, doubled, is used for all nine ribbons.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.img_red_packet_ribbon_1)

        val w = bitmap.width * 2
        val h = bitmap.height * 2
        Logger.log("$TAG RIBBON w $w")
        Logger.log("$TAG RIBBON h $h")
        val areaW = screenW - w
        val areaH = screenH

        for (index in RIBBON_RESIDS.indices) {
            // Checked per ribbon, so after dismissal a restart adds no new ribbons.
            if (!running) break
            val resId = RIBBON_RESIDS[index]
            // For example, with screen width 1080 and ribbon width 200, x is drawn from 0 to 880.
            val end = (areaW * random.nextFloat()).toFloat()
            val imageView = ImageView(context)
            imageView.setImageResource(resId)
            imageView.x = end
            imageView.y = -300f
            imageView.tag = "img_$index"
            imageView.layoutParams = ViewGroup.LayoutParams(w, h)
            val animPacketAlpha = ObjectAnimator.ofFloat(imageView, "translationY", areaH * 2f)
            animPacketAlpha.duration = 3000L
            if (index != 0) {
                animPacketAlpha.startDelay = (index * 800).toLong()
            }
            animPacketAlpha.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding?.popup?.removeView(imageView)
                    if (imageView.tag == "img_8") {
                        startRibbonAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animPacketAlpha.start()
            binding?.popup?.addView(imageView)
        }
    }

    private fun dismissAndNotify() {
        // Cleared first, so the dismiss wrapper called from dismiss() below skips its second
        // onDismissed and the ribbon loop starts no new round.
        running = false
        // Iterates a copy so the list can be cleared safely afterwards; each cancel runs the frame
        // listener, which only schedules view removal.
        val iterator = ArrayList(animators)
        for (i in iterator) {
            i?.cancel()
        }
        animators.clear()
        // Clears packets, burst texts and ribbons still on screen before the listener is told the
        // order is finished.
        binding?.popup?.removeAllViews()
        listenerRed.onDismissed(room_id, order_item_no)
        dismiss()
    }

    /**
     * playAnimation is posted on the decor view's queue to run 100 ms later, while the ribbons
     * start immediately when the effect setting is on.
     */
    fun scheduleStart() {
        val win = window
        val decorView = win?.decorView
        decorView?.postDelayed({
            playAnimation()
        }, 100L)

        if (AppPreferences.getSettingOpenEffectNormalEffect()) {
            startRibbonAnimation()
        }
    }

    /**
     * Returns true when any of the three system animation scales is non-zero, each read with a
     * default of 1. playAnimation uses it only to show or hide the no-animation notice.
     */
    fun animationsEnabled(): Boolean {
        val a = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        val b = Settings.Global.getFloat(context.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f)
        val c = Settings.Global.getFloat(context.contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE, 1f)
        return a != 0f || b != 0f || c != 0f
    }

    /**
     * The order here matters. The binding exists before setContentView, running is set before
     * anything reads it, and apiService exists before a packet can be tapped. loadPackets starts
     * the image loads before setupData schedules the rain.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RedPacketPopupBinding.inflate(layoutInflater)
        // With the dialog not cancelable, back and outside touches do not dismiss it.
        setCancelable(false)
        running = true
        // Window features must be requested before setContentView, which is why this call comes
        // before it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogWindow = window
        dialogWindow?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val backgroundColor = window
        backgroundColor?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(binding!!.root)


        presenter.attachView(this)
        apiService = RetrofitClient.client.create(ApiService::class.java)
        loadPackets()
        setupData()
    }

    /**
     * Shows the user row only when setUserData ran before onCreate; otherwise the row stays
     * hidden.
     */
    fun bindUi(){
        binding?.layoutUser?.visibility= View.GONE
        if (userData !=null) {
            binding?.layoutUser?.visibility= View.VISIBLE

            GlideImageLoader.loadCircleThumbnail(
                context,
                userData?.icon,
                binding?.imgIcon,
            )

            GlideImageLoader.loadFitCenterAuto(
                context,
                AppPreferences.getRankFilePath(userData?.vip_rank, "img"),
                binding?.imgVipRank,
            )
            UserDisplayUtils.setCrownIcon(
                binding?.imgVip,
                userData?.vip,
            )
            binding?.tvMessage?.text = userData?.message
        }
    }

    fun setUserData(icon: String, vip: String, vip_rank: String, message: String) {
        userData = DataUser(icon, vip, vip_rank, message)
    }

    fun setEnglishName(data: String) {
        englishName = data
    }

    fun setLink(data: String) {
        link = data
    }

    fun setBackendType(type: Int) {
        backendType = type
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B> onSuccess(message: String, data: B) {
    }

    override fun <B> onFailed(code: String, message: String, data: B) {
    }

    /**
     * Registering a listener makes a dismiss that is not the timed one clear the popup, report
     * onDismissed and stop the ribbon loop, when the dialog is dismissed.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // The caller's own listener still runs after the wrapper's cleanup, with the same dialog
        // argument.
        super.setOnDismissListener { dialog ->
            if (running) {
                binding?.popup?.removeAllViews()
                listenerRed.onDismissed(room_id, order_item_no)
                running = false
            }
            listener?.onDismiss(dialog)
        }
    }

    /**
     * Cancelling first means rapid repeated notices replace each other instead of queueing one
     * after another.
     */
    private fun showToast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
