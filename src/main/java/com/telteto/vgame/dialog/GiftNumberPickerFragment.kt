/*
 * A bottom sheet whose NumberPicker displays the given strings by index. setItemsAndDefault must
 * be called before the view is created, because onCreateView reads the items only once. Confirm
 * passes the picked string to the listener and dismisses the sheet in every case.
 */
package com.telteto.vgame.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.LayoutDialogFlatMinuteBinding

/** Bottom sheet with one wheel of values (the flat-rate minutes of a call); confirm reports the one picked. */
class GiftNumberPickerFragment : BottomSheetDialogFragment() {

    interface ValueSelectedListener {
        fun onValueSelected(dataFlat: String)
    }

    object factory {
        fun create(): GiftNumberPickerFragment = GiftNumberPickerFragment()
    }

    private var items: List<String> = emptyList()
    private var defaultValue = ""
    private var listener: ValueSelectedListener? = null

    fun setItemsAndDefault(items: List<String>, defaultValue: String) {
        this.items = items
        this.defaultValue = defaultValue
    }

    fun setListener(listener: ValueSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = LayoutDialogFlatMinuteBinding.inflate(inflater, container, false)
        // With an empty list the wheel is left unset, and confirm finds no item, so it only
        // dismisses.
        if (items.isNotEmpty()) {
            b.numberPicker.minValue = 0
            b.numberPicker.maxValue = items.size - 1
            b.numberPicker.displayedValues = items.toTypedArray()
            // Without wrapping, the wheel stops at the first and last values.
            b.numberPicker.wrapSelectorWheel = false
            // A default that is not in the list gives index -1, which is clamped to 0; for
            // example, items "30", "60", "90" with default "45" start at "30".
            b.numberPicker.value = items.indexOf(defaultValue).coerceAtLeast(0)
        }
        b.btnConfirm.setOnClickListener {
            items.getOrNull(b.numberPicker.value)?.let { listener?.onValueSelected(it) }
            dismiss()
        }
        return b.root
    }
}
