/*
 * Collects a coupon amount: the user types an amount in display units, and the value checked and
 * reported is that amount times 100. The bounds come from AppPreferences in onCreate and are
 * compared against the scaled value. For example, with min 1000 and max 50000, typing 15 gives
 * 1500, which passes and reaches the listener. A failed check shows a toast instead, and
 * confirming never closes the dialog. onCreate must run before any confirm, because it sets the
 * bounds and their comma-formatted strings used in the messages.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences
import app.binding.DialogSettingGiftBinding
import kotlin.properties.Delegates
import app.log.Logger
import app.auth.AppConfig

class CouponInputDialog(private val mContext: Context, private val initialValue: Int?) :
    Dialog(mContext, R.style.dialog2) {

    private lateinit var binding: DialogSettingGiftBinding
    /**
     * Delegates.notNull makes reading either bound before onCreate throw IllegalStateException.
     */
    var minValue: Int by Delegates.notNull()
    var maxValue: Int by Delegates.notNull()
    private var toast: Toast? = null

    private lateinit var minValueString: String
    private lateinit var maxValueString: String

    private var confirmedListener: OnCouponConfirmedListener? = null

    // ── Init ─────────────────────────────────────────────────────────────────

    private fun inflateBinding(): DialogSettingGiftBinding {
        binding = DialogSettingGiftBinding.inflate(layoutInflater)
        return binding
    }

    private fun setupWindow() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(R.color.gray_tran_90)
    }

    private fun bindListeners() {
        binding.priceLayout.setOnClickListener { onInputFocus(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.closeButton.setOnClickListener { onCancelClick(it) }
    }

    // ── Listeners ─────────────────────────────────────────────────────────────

    private fun onInputFocus(view: View) {
        Logger.log("testCLick ${binding.giftNumberInput.text.toString().length}")
        val inputNumber = binding.giftNumberInput.text.toString()
        // The caret is moved and the keyboard shown only when the field already has text; with an
        // empty field the tap does nothing.
        if (inputNumber.isNotEmpty()) {
            binding.giftNumberInput.setSelection(binding.giftNumberInput.text.toString().length)
            binding.giftNumberInput.requestFocus()
            val manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(binding.giftNumberInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun onConfirmClick(view: View) {
        var message: String? = null
        // Commas and spaces are stripped, so grouped input such as "1,500" parses as 1500.
        val raw = binding.giftNumberInput.text.toString().replace(",", "").replace(" ", "")
        val givePlayClip: Int? =
            if (TextUtils.equals(raw.trim(), "")) {
                message = mContext.getString(R.string.text_enter_number_coupons)
                null
            } else {
                (try {
                    // toIntOrNull returns null for non-numeric text or text outside the Int range,
                    // and that null leads to the fill-information message.
                    raw.toIntOrNull()
                } catch (e: Exception) {
                    null
                }).let {
                    if (it == null) {
                        message = mContext.getString(R.string.text_fill_information)
                        null
                    } else {
                        (it * 100).also { value ->
                            when {
                                // The checks compare the scaled value, while the messages show the
                                // unscaled bounds. With min 1000, typing 5 gives 500, which is
                                // below the minimum, and the message ends with "1,000".
                                value < minValue -> message = mContext.getString(R.string.text_number_of_coupons_is_less) + " " + minValueString
                                value > maxValue -> message = mContext.getString(R.string.text_number_of_coupons_greater_than) + " " + maxValueString
                            }
                        }
                    }
                }
            }

        // Any message blocks the listener, so only a value within [minValue, maxValue] is
        // reported.
        if (message != null) {
            showToast(message!!)
        } else if (givePlayClip != null) {
            confirmedListener?.onCouponConfirmed(givePlayClip)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // ── Public Setters ────────────────────────────────────────────────────────

    fun setConfirmedListener(listener: OnCouponConfirmedListener) {
        confirmedListener = listener
    }

    // ── Toast Helper ──────────────────────────────────────────────────────────

    fun showToast(message: String) {
        // The previous toast is cancelled first, so rapid taps show only the latest message.
        toast?.let {
            try { it.cancel() } catch (e: Exception) { }
            toast = null
        }
        toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflateBinding().root)

        // The bounds are re-read from preferences each time the dialog is created.
        minValue = AppPreferences.getCpMinPlayplayClip().toInt()
        maxValue = AppPreferences.getCpMaxPlayplayClip().toInt()

        minValueString = AppConfig.formatIntWithCommas(minValue)
        maxValueString = AppConfig.formatIntWithCommas(maxValue)

        binding.noticePriceLength.text = mContext.getString(
            R.string.text_price_from_to_coupon, minValueString, maxValueString
        )

        Logger.log("test inite Pricfe dialog ${initialValue}")
        when (initialValue) {
            // With no initial value, the field starts at the minimum in display units, for example
            // 1000 shows as 10.
            null -> binding.giftNumberInput.setText((minValue / 100).toString())
            // Zero leaves the field empty.
            0    -> {}
            else -> binding.giftNumberInput.setText((initialValue / 100).toString())
        }

        bindListeners()
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, after the dialog's window has its content.
        setupWindow()
    }

    // ── Interface ─────────────────────────────────────────────────────────────

    interface OnCouponConfirmedListener {
        fun onCouponConfirmed(value: Int)
    }
}
