/*
 * Shows a centered dialog holding a card with the text from AppPreferences.getTipChildText and an
 * OK button. The binding is created lazily on first access in onCreateView and kept for the
 * fragment's life. onViewCreated sizes the window to the screen, makes its background transparent
 * and sets the card to a fraction of the screen width. Pressing OK calls the optional
 * OnCloseListener and then dismisses the dialog.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.telteto.vgame.data.AppPreferences
import app.binding.LayoutChildPolicyDialogBinding

class InfoDialogFragment : DialogFragment() {
    /**
     * by lazy inflates only once, so this fragment instance reuses the same binding object if
     * onCreateView runs again.
     */
    val binding by lazy { inflateBinding(this) }

    companion object {
        @JvmStatic
        fun newInstance(): InfoDialogFragment {
            val f = InfoDialogFragment()
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }

    private fun inflateBinding(fragment: InfoDialogFragment) =
        LayoutChildPolicyDialogBinding.inflate(fragment.layoutInflater)

    private var listener: OnCloseListener? = null

    interface OnCloseListener {
        fun onClose()
    }

    fun setListener(listener: OnCloseListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displayMetrics = DisplayMetrics()
        // If dialog or its window is null, displayMetrics stays all zeros and the card width below
        // becomes 0.
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // The content card takes 80% of the screen width
        val width = (displayMetrics.widthPixels) * 80 / 100
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            // This WRAP_CONTENT size is replaced a few lines below by setLayout with the full
            // screen width and height, which is the size the window keeps.
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val decorView = decorView
            // A transparent decor background leaves the card as the only visible surface.
            decorView.setBackgroundColor(Color.TRANSPARENT)
            decorView.minimumWidth = displayMetrics.widthPixels
            val screenWidth = (displayMetrics.widthPixels)
            val screenHeight = (displayMetrics.heightPixels)
            dialog?.window?.setLayout(screenWidth, screenHeight)
            decorView.setPadding(0, 0, 0, 0)
            decorView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            decorView.invalidate()
        }

        binding.cardMain.layoutParams.width = width
        binding.cardMain.requestLayout()

        binding.tvDes.text = AppPreferences.getTipChildText()

        binding.btnOk.setOnClickListener(::onCloseClick)
    }

    /**
     * The listener runs before dismiss(). With no listener set, only dismiss() runs.
     */
    private fun onCloseClick(view: View) {
        listener?.onClose()
        dismiss()
    }
}
