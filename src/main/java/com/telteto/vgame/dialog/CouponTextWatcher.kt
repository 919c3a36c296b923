/*
 * Recomputes the converted coupon amount on each edit of the amount field and keeps the field
 * containing "00". It writes the result into a DoubleRef shared with CouponTransferDialog, which
 * reads it when OK is pressed, and shows the amount formatted in a TextView.
 */
package com.telteto.vgame.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.internal.Ref
import app.log.Logger

class CouponTextWatcher(
    private val couponValue: Ref.DoubleRef,
    private val rate: Double?,
    private val dialog: CouponTransferDialog,
    private val view: TextView,
    private val text: AppCompatEditText
) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //No-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val newVal = s.toString().toLongOrNull() ?: 0L
            // For example, input 1500 with rate 10 gives 150.0. Input that is not a number or
            // overflows Long counts as 0, and a null rate throws.
            couponValue.element = newVal * rate!! / 100
            val showData = dialog.formatAmount(couponValue.element.toLong())

            Logger.log("showData=>$showData")
            view.text = "$showData"
        }


        override fun afterTextChanged(s: Editable?) {
            // Setting text from here runs the watcher again. Text without "00", such as "12", is
            // replaced by "00" and the cursor moves to the start.
            if (s == null || s.isEmpty()) {
                text.setText("00")
                return
            }

            val currentText = s.toString()

            // Keep "00" in the text and move the cursor to the start
            if (!currentText.contains("00")) {
                // Replace the text with "00"
                s.replace(0, s.length, "00")
                text.setSelection(0)
            }
        }
    }
