/*
 * Shows a bottom invite card with a user's name, round profile image and a price line, and reports
 * the user's choice to an InviteListener. newInstance packs the three strings into arguments,
 * onCreate reads them back into fields, and onViewCreated sizes the window and card and binds the
 * views. Accept and the deny frame call the listener and then dismiss, while a touch on topFrame
 * only dismisses. The listener is held in a plain field, not in the arguments, so setListener must
 * be called on the instance that is shown.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.binding.ConfirmSeatDialogBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.R

class InviteGameDialog : DialogFragment() {
    /**
     * Built on first access, which is onCreateView, and then reused for the fragment's lifetime.
     */
    private val binding by lazy { ConfirmSeatDialogBinding.inflate(layoutInflater) }
    private var userName: String? = null
    private var userProfile: String? = null
    private var coupon: String? = null

    interface InviteListener {
        fun onAccept()
        fun onDecline()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            logo: String,
            coupon: String,
        ): InviteGameDialog {
            val fragment = InviteGameDialog()
            val args = Bundle()
            // These keys must match the ones onCreate reads.
            args.putString("user_name", name)
            args.putString("user_profile", logo)
            args.putString("coupon", coupon)
            fragment.arguments = args
            return fragment
        }
    }

    private var listener: InviteListener? = null

    fun setListener(listener: InviteListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all three fields stay null: the name is blank and a null coupon takes
        // the second price branch.
        arguments?.let {
            userName = it.getString("user_name")
            userProfile = it.getString("user_profile")
            coupon = it.getString("coupon")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Anchor the dialog window to the bottom and size it to the screen
        val dm =
            DisplayMetrics().also {
                // Fills dm with the display size. If the dialog or window is null, dm stays at
                // zero and the card below gets zero width and height.
                dialog?.window?.windowManager?.defaultDisplay?.getMetrics(it)
            }
        // For example, a 2000 px tall screen gives a card 600 px tall. The width is the full
        // screen width.
        val height = dm.heightPixels * 30 / 100
        val width = dm.widthPixels * 100 / 100

        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            val decorView: View = window.decorView
            decorView.setBackgroundColor(Color.TRANSPARENT)
            decorView.setMinimumWidth(dm.widthPixels)
            val screenWidth: Int = dm.widthPixels
            val screenHeight: Int = dm.heightPixels
            // This later call sets the window to the full screen size, replacing the WRAP_CONTENT
            // layout set above, so the transparent window covers the whole screen.
            dialog?.window?.setLayout(screenWidth, screenHeight)
            decorView.setPadding(0, 0, 0, 0)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            decorView.setLayoutParams(params)
            decorView.invalidate()
        }
        binding.run {
            val layoutCard = cardView
            val layoutParams = layoutCard.layoutParams
            layoutParams?.width = width
            layoutParams?.height = height
            layoutCard.requestLayout()
            nameView.text = userName
            context?.let {
                Glide
                    .with(it)
                    .load(userProfile)
                    .circleCrop()
                    .into(profileImage)
            }

            acceptButton.setOnClickListener { onAcceptClick(it) }
            // Any touch on topFrame calls dismiss(). Returning false lets the event continue to other
            // handlers.
            topFrame.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    dismiss()
                    return false
                }
            })
            // Only the exact string "0" shows the plain text. Any other value, such as "150", is
            // formatted into the user variant of the string.
            if (coupon == "0") {
                priceView.text = getString(R.string.text_invite_game_live)
            } else {
                priceView.text = getString(R.string.text_invite_game_live_user, coupon)
            }
            denyFrame.setOnClickListener { onDeclineClick(it) }
        }
    }

    /**
     * The listener is told before dismissing. With no listener set, accept still closes the
     * dialog.
     */
    private fun onAcceptClick(view: View) {
        listener?.onAccept()
        dismiss()
    }

    /**
     * Decline works the same way as accept: the optional listener call first, then dismiss.
     */
    private fun onDeclineClick(view: View) {
        listener?.onDecline()
        dismiss()
    }
}
