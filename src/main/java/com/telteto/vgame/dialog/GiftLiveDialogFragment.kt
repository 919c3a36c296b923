/*
 * Shows a full-screen, white, non-cancellable dialog inflated from AgeRestrictedDialogBinding and
 * reports a button press to a listener. A caller builds it with create(), registers a
 * GiftLiveListener through setListener, and shows it. Each button forwards to the listener and
 * then dismisses. When no listener is set, a tap only closes the dialog.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.binding.AgeRestrictedDialogBinding
import app.log.Logger
import app.util.StatusBarUtils

class GiftLiveDialogFragment : DialogFragment() {
    private val binding by lazy { AgeRestrictedDialogBinding.inflate(layoutInflater) }
    private var listener: GiftLiveListener? = null
    private var extraText : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.debug("GiftLiveDialogFragment  onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment builds the dialog before inflating the view, so its window already exists
        // here.
        StatusBarUtils.initStatusBar(dialog?.window);
        Logger.debug("GiftLiveDialogFragment  onCreateView")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The display width is read so the decor view's minimum width can equal the full screen
        // width.
        val metrics = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(metrics);
        // The back press does not close the dialog, so the buttons are its only exit.
        dialog?.setCancelable(false);
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)

            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val dialogRoot = this.decorView
            dialogRoot.setBackgroundColor(Color.WHITE)
            dialogRoot.minimumWidth = metrics.widthPixels

            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialogRoot.setPadding(0, 0, 0, 0)

            dialogRoot.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialogRoot.invalidate()
        }

        binding.btnExit.setOnClickListener {
            onConfirmClick(it)
        }
        binding.btnConfirm.setOnClickListener {
            onCancelClick(it)
        }

    }




    /**
     * Calls the listener before dismiss(); with a null listener only the dismiss happens.
     */
    private fun onConfirmClick(it: View?) {

        listener?.onConfirm()
        dismiss()

    }
    private fun onCancelClick(it: View?) {
        listener?.onCancel()
        dismiss()

    }

    fun setListener(listener: GiftLiveListener) {
        this.listener = listener
    }


    /**
     * Each button path calls one of these methods and then dismisses the dialog.
     */
    interface GiftLiveListener {
        fun onConfirm()
        fun onCancel()

    }

    companion object {
        @JvmStatic
        fun create(): GiftLiveDialogFragment {
            // The Bundle is empty and is set only so that arguments is non-null.
            val args = Bundle()

            return GiftLiveDialogFragment().apply {
                arguments = args
            }
        }
    }
}
