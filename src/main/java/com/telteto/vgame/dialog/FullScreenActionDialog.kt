package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.binding.StatusCallDialogBinding
import com.telteto.vgame.R

/** A titled list of three actions and a cancel row, shown at the bottom of the screen. */
class FullScreenActionDialog(context: Context) : Dialog(context, R.style.dialog) {

    interface ActionListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onTertiaryAction()
    }

    private lateinit var binding: StatusCallDialogBinding
    private var listener: ActionListener? = null
    private var header: String? = null
    private val buttonTexts = HashMap<Int, String>()

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setHeaderText(text: String) {
        header = text
        if (::binding.isInitialized) binding.tvTitleStatus.text = text
    }

    /** Buttons are numbered from 1; the layout has three, so other numbers have no view to label. */
    fun setButtonText(index: Int, text: String) {
        buttonTexts[index] = text
        if (::binding.isInitialized) applyTexts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StatusCallDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        header?.let { binding.tvTitleStatus.text = it }
        applyTexts()
        // the first row calls the secondary action and the second row the primary one (the call log's sheet labels
        // row 1 "all calls" and deletes them in its secondary action, row 2 "missed calls" in its primary)
        binding.tvStatus1.setOnClickListener { listener?.onSecondaryAction() }
        binding.tvStatus2.setOnClickListener { listener?.onPrimaryAction() }
        binding.tvStatus3.setOnClickListener { listener?.onTertiaryAction() }
        binding.cancelLayout.setOnClickListener { dismiss() }
    }

    private fun applyTexts() {
        buttonTexts[1]?.let { binding.tvStatus1.text = it }
        buttonTexts[2]?.let { binding.tvStatus2.text = it }
        buttonTexts[3]?.let { binding.tvStatus3.text = it }
    }
}
