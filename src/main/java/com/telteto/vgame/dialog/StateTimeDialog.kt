/*
 * Reads the start and end times from the fragment arguments, splits each at the colon into an hour
 * picker and a minute picker, and on save returns the chosen range through the listener. The
 * all-day switch starts on only when the arguments are exactly 00:00 and 23:59. While it is on,
 * the pickers are hidden, and on save that fixed range replaces whatever the pickers show.
 */
package com.telteto.vgame.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.shawnlin.numberpicker.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.EditTimeCallDialogBinding

/**
 * Picks the daily hours ("HH:mm" to "HH:mm") in which a VJ takes calls; "all day" is 00:00 to
 * 23:59.
 */
class StateTimeDialog : BottomSheetDialogFragment() {

    interface OnTimeSelectedListener {
        fun onTimeSelected(startTime: String, endTime: String)
    }

    companion object {
        fun newInstance(start: String, end: String): StateTimeDialog =
            StateTimeDialog().apply { arguments = Bundle().apply { putString("start", start); putString("end", end) } }
    }

    private var listener: OnTimeSelectedListener? = null

    fun setListener(listener: OnTimeSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = EditTimeCallDialogBinding.inflate(inflater, container, false)
        val start = arguments?.getString("start").orEmpty()
        val end = arguments?.getString("end").orEmpty()
        // Without a colon the defaults apply, 0:0 for the start and 23:59 for the end, so "08:30"
        // sets 8 and 30 but "8" gives 0 and 0.
        setup(b.startHourPicker, 23, start.substringBefore(":", "0"))
        setup(b.startMinutePicker, 59, start.substringAfter(":", "0"))
        setup(b.endHourPicker, 23, end.substringBefore(":", "23"))
        setup(b.endMinutePicker, 59, end.substringAfter(":", "59"))
        b.allDaySwitch.isChecked = start == "00:00" && end == "23:59"
        b.timeLayout.visibility = if (b.allDaySwitch.isChecked) View.GONE else View.VISIBLE
        b.allDaySwitch.setOnCheckedChangeListener { _, checked -> b.timeLayout.visibility = if (checked) View.GONE else View.VISIBLE }
        b.cancelView.setOnClickListener { dismiss() }
        b.saveView.setOnClickListener {
            if (b.allDaySwitch.isChecked) listener?.onTimeSelected("00:00", "23:59")
            else listener?.onTimeSelected(
                "%02d:%02d".format(b.startHourPicker.value, b.startMinutePicker.value),
                "%02d:%02d".format(b.endHourPicker.value, b.endMinutePicker.value)
            )
            dismiss()
        }
        return b.root
    }

    private fun setup(picker: NumberPicker, max: Int, value: String) {
        picker.minValue = 0
        picker.maxValue = max
        // Labels are zero-padded, so index 7 reads "07"; the array needs max + 1 entries to cover
        // the range 0..max.
        picker.displayedValues = Array(max + 1) { "%02d".format(it) }
        // Text that does not parse gives 0, and out-of-range numbers are clamped, so "75" minutes
        // becomes 59.
        picker.value = value.trim().toIntOrNull()?.coerceIn(0, max) ?: 0
    }
}
