/*
 * Presents a non-cancelable card at the bottom of the screen that announces another user with
 * name, rank badge, rating stars, flag, avatar and call prices. From the card the viewer can start
 * a video or voice call, or pass the user id to a listener. The host calls setData, and optionally
 * setListener, before showing; onViewCreated then sizes the window, fills the views from that
 * data, derives the call flags and finally the prices. updateCallFlags has to run before
 * updatePriceText, because the latter picks the video or voice price set from isVideoCall. The
 * dialog dismisses itself after every action, and also as soon as a shown price parses to zero.
 */
package com.telteto.vgame.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import app.auth.AppConfig
import app.binding.CallVjRecommendDialogBinding
import app.log.Logger
import app.util.AppUtils
import app.util.GlideImageLoader
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseCall
import com.telteto.vgame.bean.AnnounceBean
import com.telteto.vgame.data.AppPreferences
import java.util.Locale

class CallAnnounceDialog : DialogFragment() {

    /**
     * Both flags are written by updateCallFlags and are true only when the offer flag and the user
     * flag for that call type both equal "1".
     */
    var isVideoCall = false
    var isVoiceCall = false

    /**
     * Not saved with the fragment state; the fields read through !! further down throw if setData
     * was never called.
     */
    private var data: AnnounceBean.DataVjRandom? = null
    private var listener: CallRequestListener? = null
    private var binding: CallVjRecommendDialogBinding? = null

    private fun listenStatusBarInsets(activity: Activity, view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            applyStatusBarInsets(activity, v, windowInsets)
        }
    }


    /**
     * Sets the system-bar insets as the root's left, right and bottom margins and returns the
     * insets unconsumed. The cast requires the root's layout params to be margin params.
     */
    private fun applyStatusBarInsets(activity: Activity, v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val combinedInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.leftMargin = combinedInsets.left
        // A bottom inset of 0 falls back to a fixed 180 px (raw pixels, not dp). For example, bottom =
        // 0 gives 180 and bottom = 48 gives 48.
        layoutParams.bottomMargin = if (combinedInsets.bottom == 0) 180 else combinedInsets.bottom
        layoutParams.rightMargin = combinedInsets.right

        Logger.log("applyStatusBarInsets $activity")
        v.layoutParams = layoutParams

        return windowInsets
    }


    interface CallRequestListener {
        fun onCallRequested(userId: String)
    }

    /**
     * Must be called before the dialog is shown, because onViewCreated reads data only once to
     * fill the views; a later call leaves those views unchanged.
     */
    fun setData(data: AnnounceBean.DataVjRandom) {
        this.data = data
        Logger.log("check data data ${data}")
        Logger.log("check data data ${this.data}")
    }

    /**
     * Uses the video prices when isVideoCall is true and the voice prices otherwise, and shows
     * only the matching row. For example, isVideoCall false shows linearCallVoice and reads
     * user_voice_gold. The display text comes from each pair's second element, and the zero check
     * uses the first.
     */
    fun updatePriceText() {
        val priceMain: Pair<Number?, String>
        val priceFlat: Pair<Number?, String>
        val priceNextMinute: Pair<Number?, String>

        if (isVideoCall) {
            priceMain = AppUtils.parseLocalizedNumber(data?.user_gold ?: "")
            priceFlat = AppUtils.parseLocalizedNumber(data?.gold_flat ?: "")
            priceNextMinute = AppUtils.parseLocalizedNumber(data?.gold_flat_minute ?: "")

            binding?.linearCallVdo?.visibility = View.VISIBLE
            binding?.linearCallVoice?.visibility = View.GONE
        } else {
            priceMain = AppUtils.parseLocalizedNumber(data?.user_voice_gold ?: "")
            priceFlat = AppUtils.parseLocalizedNumber(data?.voice_gold_flat ?: "")
            priceNextMinute = AppUtils.parseLocalizedNumber(data?.voice_gold_flat_minute ?: "")

            binding?.linearCallVdo?.visibility = View.GONE
            binding?.linearCallVoice?.visibility = View.VISIBLE
        }


        binding?.tvDesFlat?.text = getString(
            R.string.text_flat_call,
            priceNextMinute.second.toString(),
            priceFlat.second.toString()
        )

        binding?.tvDesNext?.text =
            getString(R.string.text_call_next_minute) + " " + getString(
                R.string.text_n_coupon_per_minutes, priceMain.second
            )

        // Only a parsed value of exactly zero closes the dialog. A null first element is not equal
        // to 0.0, so an unparsed price leaves it open, and the next-minute price is never checked.
        val isInvalidMainPrice = priceMain.first?.toDouble() == 0.0
        val isInvalidFlatPrice = priceFlat.first?.toDouble() == 0.0

        if (isInvalidMainPrice || isInvalidFlatPrice) {
            dismiss()
        }
    }

    fun setListener(listener: CallRequestListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CallVjRecommendDialogBinding.inflate(layoutInflater)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displaymetrics = DisplayMetrics()

        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        // Back presses and outside touches cannot close the card, so it closes only through the
        // dismiss() calls in this class.
        dialog?.setCancelable(false)

        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            decorView.apply {
                setBackgroundColor(Color.TRANSPARENT)
                minimumWidth = displaymetrics.widthPixels
                val heightPixels = displaymetrics.heightPixels
                // This replaces the WRAP_CONTENT height set just above with the full display
                // height read into displaymetrics.
                dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, heightPixels)
                setPadding(0, 0, 0, 0)
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                invalidate()
            }
        }



        // binding is non-null here because onCreateView has already set it.
        listenStatusBarInsets(requireActivity(), binding!!.root)

        binding?.tvName?.text = data?.user_name

        // Hiển thị rank nếu có
        if (data?.vip_rank != "" && data?.vip_rank != "0") {
            // This branch also runs when data or vip_rank is null, since null differs from both ""
            // and "0".
            val filePathRank =
                AppPreferences.getRankFilePath(data?.vip_rank, "img")

            GlideImageLoader.loadFitCenterAuto(activity, filePathRank, binding?.imgVipRank)
            binding?.imgVipRank?.visibility = View.VISIBLE
        } else {
            binding?.imgVipRank?.visibility = View.GONE
        }

        // Hiển thị sao đánh giá
        val ratingStarTmp = data?.rating_star
        // A missing rating counts as zero stars. The star image is loaded for every user but shown
        // only when is_vj is "2".
        val starCount = ratingStarTmp?.toInt() ?: 0
        val rs = AppPreferences.getRatingStarImages(starCount)
        GlideImageLoader.loadFitCenterAuto(context, rs, binding?.imgStar)
        if (data?.is_vj == "2") {
            binding?.imgStar?.visibility = View.VISIBLE
        } else {
            binding?.imgStar?.visibility = View.GONE
        }

        // Hiển thị cờ quốc gia
        if (data?.user_country != "") {
            binding?.flag?.visibility = View.VISIBLE
            // Lowercased with Locale.ROOT so the flag lookup does not depend on the device
            // language.
            val countryCode = data?.user_country.toString().lowercase(Locale.ROOT)
            val flagRes = AppConfig.getFlagResourceByCode(countryCode)
            binding?.flag?.setImageResource(flagRes)
        } else {
            binding?.flag?.visibility = View.GONE
        }

        // Load hình ảnh đại diện
        Glide.with(binding!!.imgVjRecommend)
            .load(data?.user_logo)
            .circleCrop()
            .into(binding!!.imgVjRecommend)

        // The two buttons start calls directly through BaseCall, while a tap on the avatar only
        // passes the user id to the listener.
        binding?.btnConfirmVdoCall?.setOnClickListener {
            onVideoCallClick(it)
        }

        binding?.imgVjRecommend?.setOnClickListener {
            onConfirmClick(it)
        }

        binding?.btnConfirmVoice?.setOnClickListener {
            onVoiceCallClick(it)
        }

        binding?.frameClose?.setOnClickListener {
            onCancelClick(it)
        }

        updateCallFlags()

        // Can dismiss the dialog right after it opens if either the main or the flat price is
        // zero.
        updatePriceText()


        if(binding?.linearCallVdo?.visibility == View.GONE && binding?.linearCallVoice?.visibility == View.GONE){
            binding?.linearCallVdo?.visibility = View.INVISIBLE
            binding?.linearCallVoice?.visibility = View.INVISIBLE
        }

    }

    /**
     * For example, is_call_vdo "1" with is_user_call_vdo "0" gives isVideoCall false, and null
     * data gives false for both flags.
     */
    fun updateCallFlags() {
        isVideoCall = if (data?.is_call_vdo == "1") {
            data?.is_user_call_vdo == "1"
        } else {
            false
        }

        isVoiceCall = if (data?.is_call_voice == "1") {
            data?.is_user_call_voice == "1"
        } else {
            false
        }
    }

    // ==================== Xử lý sự kiện ====================

    private fun onVideoCallClick(view: View) {
        startCall("1")
    }

    /**
     * With no listener set, this tap does nothing and does not even close the dialog.
     */
    private fun onConfirmClick(view: View) {
        listener?.let {
            // user_id!! throws if the data has no id.
            it.onCallRequested(data?.user_id!!)
            dismiss()
        }
    }

    private fun onVoiceCallClick(view: View) {
        startCall("2")
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // ==================== Cuộc gọi ====================

    fun startCall(type: String) {
        // BaseCall is built only while the fragment has a context; otherwise no call starts, but
        // dismiss still runs. Each !! here requires setData to have supplied the id, name and
        // logo.
        val baseCall = context?.let {
            BaseCall(
                requireContext(),
                data?.user_id!!,
                "",
                data?.user_name!!,
                data?.user_logo!!
            )
        }

        // Type "2" sends the voice price and any other type sends the video price; for example,
        // startCall("1") passes user_gold. Both callbacks are empty, so start and error results
        // are not handled here.
        baseCall?.callOutWithType(
            if (type == "2") data?.user_voice_gold!! else data?.user_gold!!,
            type, object : BaseCall.onCallBack {
                override fun onStart(msg: String?) {
                }

                override fun onError(msg: String?) {
                }
            })
        // Closes right after requesting the call, without waiting for either callback.
        dismiss()
    }
}
