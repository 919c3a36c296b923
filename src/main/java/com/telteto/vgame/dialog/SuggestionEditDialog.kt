/*
 * Shows a dialog with five text fields for editing suggestion texts stored in AppPreferences.
 * onCreate splits the stored string into segments, keeps them in originalList and editedList, and
 * fills the fields from the first five. Confirming joins the fields back into one string and
 * records in AppPreferences whether the result differs from what was loaded. It then calls
 * SaveListener.onSaved before dismissing.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.binding.DialogRecommendMessageBinding
import app.log.Logger
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences

class SuggestionEditDialog(context: Context) : Dialog(context, R.style.dialogNew) {

    /**
     * Inflated on first access from the dialog's layoutInflater. onCreate touches it first, when
     * setting it as the content view.
     */
    val binding by lazy { createBinding(this) }
    private var originalList: MutableList<String?> = mutableListOf()
    private var editedList: MutableList<String?> = mutableListOf()

    private var listener: SaveListener? = null

    fun setListener(l: SaveListener) {
        listener = l
    }

    interface SaveListener {
        fun onSaved()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val set1 = binding.setText1;
        val set2 = binding.setText2;
        val set3 = binding.setText3;
        val set4 = binding.setText4;
        val set5 = binding.setText5;

        Logger.log("getSuggest ${AppPreferences.getCpSuggestText()}")

        // The stored value is five fields joined by "&!99". An empty stored string adds nothing
        // here; both lists are padded to five entries below.
        if (AppPreferences.getCpSuggestText() != "") {
            var list = mutableListOf<String>()
            list = AppPreferences.getCpSuggestText().split("&!99") as MutableList<String>

            if (list.isEmpty()) {
                list = AppPreferences.getCpSuggestText().split(",") as MutableList<String>
            }

            if (list.isNotEmpty()) {
                for (x in 0 until list.size) {
                    // Both lists get every segment. A stored string with more than five segments
                    // keeps the extras in both lists, though only the first five are shown and
                    // saved.
                    originalList.add(list[x])
                    editedList.add(list[x])
                }
            }
        }

        // Indexes 0 to 4 are read directly, so missing segments are padded with null.
        while (originalList.size < 5) originalList.add(null)
        while (editedList.size < 5) editedList.add(null)
        set1.setText(originalList[0] ?: "")
        set2.setText(originalList[1] ?: "")
        set3.setText(originalList[2] ?: "")
        set4.setText(originalList[3] ?: "")
        set5.setText(originalList[4] ?: "")

        binding.btnConfirm.setOnClickListener {
            val x1 = set1.text.toString()
            val x2 = set2.text.toString()
            val x3 = set3.text.toString()
            val x4 = set4.text.toString()
            val x5 = set5.text.toString()

            // An empty field is saved as "-", so that segment is never empty, and "-" comes back
            // as visible text the next time the dialog opens.
            if (x1.length == 0) {
                editedList.set(0, "-")
            } else {
                editedList.set(0, x1)
            }

            if (x2.length == 0) {
                editedList.set(1, "-")
            } else {
                editedList.set(1, x2)
            }

            if (x3.length == 0) {
                editedList.set(2, "-")
            } else {
                editedList.set(2, x3)
            }

            if (x4.length == 0) {
                editedList.set(3, "-")
            } else {
                editedList.set(3, x4)
            }

            if (x5.length == 0) {
                editedList.set(4, "-")
            } else {
                editedList.set(4, x5)
            }

            // For the fields "a", "", "c", "d", "e" this yields "a&!99-&!99c&!99d&!99e".
            val str =  "${editedList[0]}&!99${editedList[1]}&!99${editedList[2]}&!99${editedList[3]}&!99${editedList[4]}"

            // The check compares the lists as text. With nothing stored, the null padding differs
            // from the "-" values, so the change flag is set even when every field is left empty.
            if (editedList.toString() != originalList.toString()) {
                Logger.log( "test getSuggest != ")
                AppPreferences.setCpModifySuggestText(true)
            } else {
                Logger.log( "test getSuggest ==")
                AppPreferences.setCpModifySuggestText(false)
            }

            AppPreferences.setCpSuggestText(str)

            listener?.onSaved()
            dismiss()
        }

        binding.btnCancel.setOnClickListener { dismiss() }
    }

    companion object {
        fun createBinding(dialog: SuggestionEditDialog) :DialogRecommendMessageBinding {
            return DialogRecommendMessageBinding.inflate(dialog.layoutInflater)
        }
    }
}
