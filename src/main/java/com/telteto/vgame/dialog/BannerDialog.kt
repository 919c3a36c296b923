/*
 * Shows a transparent, undimmed dialog docked full-width at the bottom of the screen, with the
 * stored profile icon and a join button. The caller builds it through the companion `create`,
 * which delegates to the shared `Factory`. The caller must then call `setDismissListener` before
 * the view is created; otherwise `onViewCreated` closes the dialog at once. Clicking the join
 * button reports to that listener and then dismisses.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.binding.DialogRequestSeatVoiceBinding
import app.log.Logger
import com.bumptech.glide.Glide
import com.telteto.vgame.data.UserPreferences

class BannerDialog() : DialogFragment() {
    /** The context is taken from the host at attach, so the fragment manager can re-create the dialog. */
    constructor(context: Context) : this()

    /**
     * Filled in `onAttach`; as a lateinit it throws if read before the fragment is attached, so
     * only lifecycle callbacks after attach may use it.
     */
    private lateinit var context: Context
    /**
     * Non-null only between `onCreateView` and `onDestroyView`; it is cleared there so the dialog
     * does not hold the destroyed view tree.
     */
    private var binding: DialogRequestSeatVoiceBinding? = null
    /**
     * Lives only on this instance and is not saved in arguments or state, which is why the check
     * in `onViewCreated` works.
     */
    private var dismissListener: DismissListener? = null

    companion object {
        /**
         * One factory is shared by every call to `create`.
         */
        val factory = Factory()

        @JvmStatic
        fun create(
            context: Context,

        ): BannerDialog {
            return factory.create(context)
        }

        class Factory {
            fun create(
                context: Context,
            ): BannerDialog {
                return BannerDialog(context)
            }
        }
    }

    interface DismissListener {
        fun onDismissed()
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRequestSeatVoiceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.log("RequestSeatVoiceDialog onDismiss")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A re-created dialog has lost the caller's listener, which sends the seat request, so it closes itself.
        if (dismissListener == null) {
            dismissAllowingStateLoss()
            return
        }

        // Measures the display so the decor view's minimum width equals the screen width, e.g.
        // 1080 px on a 1080-pixel-wide display.
        val displayMetrics = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        dialog?.window?.apply {
            // No dim behind the dialog, and a full-width strip at the bottom.
            setDimAmount(0.0F)
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            decorView.apply {
                setBackgroundColor(Color.TRANSPARENT)
                setMinimumWidth(displayMetrics.widthPixels)
                setPadding(0, 0, 0, 0)
                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }



        // The join button is the only click handler; it routes to `onCloseClicked`, which reports
        // and then closes.
        binding?.btnJoin?.setOnClickListener {
            onCloseClicked(it)
        }

        // The binding was set in `onCreateView`, which runs before this callback. Glide uses the
        // attach-time context to load the stored icon into the profile image.
        Glide.with(context).load(UserPreferences.getIcon()).into(binding?.imgProfile!!)
    }



    private fun onCloseClicked(view: View) {
        // The listener is notified before dismiss() is called.
        this.dismissListener?.onDismissed()
        dismiss()
    }
}
