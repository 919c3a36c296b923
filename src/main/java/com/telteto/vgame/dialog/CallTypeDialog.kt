/*
 * A dialog that lets the user pick one of two options, coded as the strings "1" and "2", and hands
 * the pick to a listener on confirm. onCreate first shows the type passed to the constructor
 * through selectType. Each image button then calls selectType with its own code. The confirm text
 * passes the current selection to the listener and dismisses the dialog.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.EditGoldTypeCallBinding
import com.telteto.vgame.R

class CallTypeDialog(
    context: Context,
    private val typeCall: String
) : Dialog(context, R.style.dialogNew) {

    private var listener: ConfirmListener? = null
    /**
     * Stays empty until onCreate calls selectType; after that it only ever holds "1" or "2".
     */
    private var selectedType: String = ""
    private val binding: EditGoldTypeCallBinding by lazy { EditGoldTypeCallBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        selectType(typeCall)

        binding.imgEditVertical.setOnClickListener(this::onOptionOneClick)

        binding.imgEditHorizontal.setOnClickListener(this::onOptionTwoClick)

        binding.commitText.setOnClickListener(this::onConfirmClick)
    }

    private fun onOptionOneClick(view: View) {
        selectType("1")
    }

    private fun onOptionTwoClick(view: View) {
        selectType("2")
    }

    private fun onConfirmClick(view: View) {
        // With no listener set, the dialog still dismisses and the choice is dropped.
        listener?.onClick(selectedType)
        dismiss()
    }

    fun selectType(type: String) {
        // Only "2" selects the second option; any other value, such as "", "0" or "3", falls to
        // the else branch and selects "1".
        when (type) {
            "2" -> {
                binding.imgEditVertical.setImageResource(R.mipmap.btn_edit_gold_vertical_unselect)
                binding.imgEditHorizontal.setImageResource(R.mipmap.btn_edit_gold_horizontal_selected)
                selectedType = "2"
            }
            else -> {
                binding.imgEditVertical.setImageResource(R.mipmap.btn_edit_gold_vertical_selected)
                binding.imgEditHorizontal.setImageResource(R.mipmap.btn_edit_gold_horizontal_unselect)
                selectedType = "1"
            }
        }
    }

    fun setConfirmListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    interface ConfirmListener {
        fun onClick(type: String)
    }
}
