/*
 * Shows a full-screen, non-cancelable gift popup built from a JSON string and a key passed through
 * newInstance's arguments. onViewCreated sizes the window and reads the entry under that key for
 * the sender's avatar, a user id, the gift icon URL and a localized message. It then starts an
 * endless bounce on the frame and schedules dismissal after 15 seconds. Only the user whose id
 * matches the entry sees the gift animation; one tap plays a second gif, and 3 seconds later a
 * third one appears together with the gift icon and a slide-up of the center panel. All delayed
 * steps share one main-thread handler, which is cleared when the view is destroyed.
 */
package com.telteto.vgame.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.binding.MvpLiveDialogBinding
import org.json.JSONObject
import app.settings.PreferenceStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.data.UserPreferences

class GiftDialog2 : DialogFragment(), BaseView {

    companion object {

        /**
         * Packs both strings into the fragment arguments so they survive re-creation; data is a
         * JSON object text and from names the key of the nested object that onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(
            data: String,
            from: String
        ): GiftDialog2 {
            val dialog = GiftDialog2()
            val args = Bundle()
            args.putString("data", data)
            args.putString("from", from)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Attached to this dialog in onCreate; every BaseView callback it can call on this class is
     * empty.
     */
    private val presenter = BasePresenter()
    /**
     * Main-looper handler that holds the 15-second auto-dismiss and the 3-second reveal;
     * onDestroyView removes everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var binding: MvpLiveDialogBinding? = null
    private var languageHelper: PreferenceStore? = null

    /**
     * Filled from the JSON in onViewCreated; they stay empty when the data argument is empty, and
     * userId then still decides whether the animation views are hidden.
     */
    private var from = ""
    private var userLogo = ""
    private var userId = ""
    private var iconUrl = ""
    private var message = ""

    override fun showLoading() {
    }


    override fun hideLoading() {
    }

    override fun <B> onFailed(from: String, error: String, data: B) {
    }

    override fun <B> onSuccess(from: String, data: B) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MvpLiveDialogBinding.inflate(inflater, container, false)
        languageHelper = PreferenceStore(requireActivity())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches cannot close it; within this class it ends only through
        // the 15-second timer or a parse failure.
        isCancelable = false
        val displayMetrics = DisplayMetrics()
        // The screen size is read first so the window can be stretched to the full display below,
        // replacing the WRAP_CONTENT size set just before it.
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            decorView.apply {
                setBackgroundColor(Color.TRANSPARENT)
                minimumWidth = displayMetrics.widthPixels
                dialog?.window?.setLayout(
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels
                )
                setPadding(0, 0, 0, 0)
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                invalidate()
            }
        }

        // A missing argument becomes the text "null" here rather than an empty string, so it
        // passes the check and then fails in the JSON parser, which lands in the catch and
        // dismisses.
        val json = arguments?.getString("data").toString()
        from = arguments?.getString("from").toString()
        if (json != "") {

            try {
                // A missing key or malformed text throws here or in the getString calls below, and
                // the catch closes the dialog instead of showing partial data.
                val jsonObject = JSONObject(json).getJSONObject(from)
                userLogo = jsonObject.getString("user_logo")
                userId = jsonObject.getString("user_id")
                iconUrl = jsonObject.getString("icon_image")
                // Uses message_th when the language is "th", and message_en otherwise.
                message = if (languageHelper?.getLanguageVgame() == "th") {
                    jsonObject.getString("message_th")
                } else {
                    jsonObject.getString("message_en")
                }
                Glide.with(requireActivity()).load(userLogo)
                    .circleCrop()
                    .into(binding?.imgProfile!!)
                binding?.tvDesMvp?.text = message
            } catch (e: Exception) {
                dismiss()
            }
        }

        // The frame rises 50 px and comes back in each 1.6-second cycle, restarting forever on a
        // bounce curve.
        val propertyLabel = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y,
            0f,
            -50f,
            0f
        )
        val objAnimator = ObjectAnimator.ofPropertyValuesHolder(binding?.imgFrameMvp, propertyLabel)
        objAnimator.duration = 1600
        objAnimator.repeatCount = ObjectAnimator.INFINITE
        objAnimator.repeatMode = ObjectAnimator.RESTART
        objAnimator.interpolator = BounceInterpolator()
        objAnimator.start()

        // The gift animation is only shown to the receiving user
        if (userId != UserPreferences.getUserId()) {
            binding?.imgGif?.visibility = View.GONE
            binding?.linearCenter?.visibility = View.GONE
        }

        Glide.with(requireActivity())
            .load(R.mipmap.ic_gift_gif_0)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding?.imgGif!!)

        // A GONE view cannot be tapped, so only the user whose views stayed visible can start
        // replayGift.
        binding?.imgGif?.setOnClickListener { replayGift(it) }

        handler.postDelayed(
            { dismissAfterDelay() },
            15000
        )
    }

    /**
     * Removes its own listener first so a second tap cannot queue another reveal, swaps in the
     * second gif, and posts showGiftImage 3 seconds later on the shared handler.
     */
    private fun replayGift(view: View) {

        binding?.imgGif?.setOnClickListener(null)
        Glide.with(requireActivity()).load(R.mipmap.ic_gift_gif_1)
            .dontAnimate()
            .placeholder(R.mipmap.ic_gift_gif_1)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding?.imgGif!!)

        handler.postDelayed(
            { showGiftImage() },
            3000
        )
    }

    /**
     * Loads the gift icon from the URL parsed in onViewCreated and switches to the third gif. The
     * panel animation is posted so that it runs after the next layout pass, when the panel's
     * height is known.
     */
    private fun showGiftImage() {
        Glide.with(requireActivity()).load(iconUrl)
            .fitCenter()
            .into(binding?.imgItem!!)

        Glide.with(requireActivity()).load(R.mipmap.ic_gift_gif_2)
            .dontAnimate()
            .placeholder(R.mipmap.ic_gift_gif_2)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding?.imgGif!!)

        binding?.linearCenter?.let { layout ->
            layout.post {
                animateLayoutIn(layout)
            }
        }
    }

    /**
     * Places the panel one full height below its spot and fully transparent, then slides it up and
     * fades it in together over 600 ms. For a 300 px panel, translationY goes from 300 to 0 while
     * alpha goes from 0 to 1.
     */
    private fun animateLayoutIn(layout: ConstraintLayout) {
        layout.translationY = layout.height.toFloat()
        layout.alpha = 0f
        binding?.tvDesMvp?.visibility = View.VISIBLE
        val translationY =
            ObjectAnimator.ofFloat(layout, "translationY", layout.height.toFloat(), 0f)
        val alpha = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationY, alpha)
        animatorSet.duration = 600
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.start()
    }

    private fun dismissAfterDelay() {
        dismiss()
    }

    override fun onDestroyView() {
        // Clearing the handler keeps a pending reveal or dismiss from running after the view is
        // gone, since showGiftImage relies on requireActivity and the binding's views.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
