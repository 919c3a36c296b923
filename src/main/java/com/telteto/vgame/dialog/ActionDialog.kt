/*
 * Shows a transparent, title-less menu dialog with four option buttons and reports each choice,
 * and its own visibility, to one ActionListener. The host calls create(), then setListener before
 * showing, because onViewCreated sends onVisibilityChanged(true) only to a listener that is
 * already set, and onDismiss later sends false. Every option click and any touch on the menu
 * layout ends in dismiss().
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.CallMenuBinding
import app.camera.GameManager
import com.telteto.vgame.R

class ActionDialog : DialogFragment() {

    /**
     * Kept only in memory and not saved with the fragment state, so a recreated dialog starts with
     * null here and every callback is skipped through the safe calls until setListener runs again.
     */
    private var listener: ActionListener? = null

    interface ActionListener {
        fun onVisibilityChanged(visible: Boolean)
        fun onFirstOption()
        fun onSecondOption()
        fun onThirdOption()
        fun onFourthOption()
    }

    companion object Factory {
        fun create(): ActionDialog = ActionDialog()
    }

    /**
     * Inflated on first use and then reused, so the root returned by onCreateView and the views
     * wired in onViewCreated come from the same tree.
     */
    private val binding by lazy { CallMenuBinding.inflate(layoutInflater) }

    private fun onFirstOptionClick(view: View) {
        listener?.onFirstOption()
        dismiss()
    }

    private fun onSecondOptionClick(view: View) {
        listener?.onSecondOption()
        dismiss()
    }

    private fun onThirdOptionClick(view: View) {
        listener?.onThirdOption()
        dismiss()
    }

    private fun onFourthOptionClick(view: View) {
        listener?.onFourthOption()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog gets content, which the fragment adds only
        // after this method returns. The transparent background lets the layout's own shape show
        // through.
        return Dialog(requireActivity(), R.style.DialogTheme).apply {
            window!!.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = this.binding.root

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onVisibilityChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A touch on the menu layout closes the dialog and returns true to consume the event; the
        // buttons' own clicks are wired separately below.
        binding.layoutCallMenu.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                v: View,
                event: MotionEvent,
            ): Boolean {
                dismiss()
                return true
            }
        })
        listener?.onVisibilityChanged(true)
        // When effects are off, beauty and sticker (the first and third options) are gone, so only
        // mirror and reverse can be chosen.
        if(GameManager.isEffectsEnabled()){
            binding.btnBeauty.visibility = View.VISIBLE
            binding.btnSticker.visibility = View.VISIBLE
        }else{
            binding.btnBeauty.visibility = View.GONE
            binding.btnSticker.visibility = View.GONE
        }
        // Mapping of buttons to callbacks: btnBeauty to first, btnMirror to second, btnSticker to
        // third, reverse to fourth.
        binding.btnBeauty.setOnClickListener(this::onFirstOptionClick)
        binding.btnMirror.setOnClickListener(this::onSecondOptionClick)
        binding.btnSticker.setOnClickListener(this::onThirdOptionClick)
        binding.reverse.setOnClickListener(this::onFourthOptionClick)
    }
}
