/*
 * Shows a centered dialog where the user edits two amounts, a total and a per-item value, with
 * each field re-formatted after every edit. Callers set starting values with setCouponValues and
 * bounds with setLimits before the view is created, because onViewCreated reads them once to fill
 * the fields. A watcher on each field appends a 0, formats the text with
 * AppConfig.formatDecimalString and trims one character back off. onConfirmClick turns both fields
 * back into numbers, checks them against the stored bounds and, when both pass, hands comma-free
 * strings to the CouponListener. Cancel notifies the listener and closes the dialog.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.auth.AppConfig
import app.binding.FreeCouponSettingDialogBinding
import app.log.Logger
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseView

class CouponDialog2 : DialogFragment(), BaseView {
    /**
     * Inflated on first access, so onCreateView and onViewCreated work on the same view tree.
     */
    private val binding: FreeCouponSettingDialogBinding by lazy {
        FreeCouponSettingDialogBinding.inflate(
            layoutInflater
        )
    }
    /**
     * All four bounds stay 0 until setLimits runs, and with all four at 0 only a value of exactly
     * 0 passes onConfirmClick.
     */
    private var couponMin = 0
    private var couponMax = 0
    private var eachMin = 0
    private var eachMax = 0

    /**
     * An empty string means there is no preset value.
     */
    var couponAll = ""
    var couponEach = ""

    /**
     * May contain HTML markup, which is rendered with Html.fromHtml only when the string is
     * non-empty.
     */
    var remarkMsg = ""

    private var listener: CouponListener? = null

    /**
     * Must be called before the view is created, because onViewCreated reads these values once and
     * later calls do not change fields already shown.
     */
    fun setCouponValues(
        couponAll: String,
        couponEach: String
    ) {
        this.couponAll = couponAll
        this.couponEach = couponEach
    }

    /**
     * Stores the bounds that onConfirmClick reads on every click, so later calls still change
     * validation. The minimums are also the prefill and reset text for the fields.
     */
    fun setLimits(couMin: Int, couMax: Int, EaMin: Int, EaMax: Int, remMsg: String) {

        Logger.log("SetDataSetting Dialog couMax $couMax | couMin $couMin | EachMin $EaMin |  EachMax $EaMax ")
        couponMin = couMin
        couponMax = couMax
        eachMin = EaMin
        eachMax = EaMax
        remarkMsg = remMsg
    }

    fun setListener(l: CouponListener) {
        listener = l
    }

    /**
     * onConfirm receives both amounts as strings with commas removed and a 0 appended. onDismiss
     * is fired only from the cancel button.
     */
    interface CouponListener {
        fun onConfirm(couponAll: String, couponEach: String)
        fun onDismiss()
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

        // A tap outside the window does not close the dialog.
        dialog?.setCanceledOnTouchOutside(false)

        val metrics = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The width is 90% of the display width, with integer division. For example, 1080 px gives
        // 972.
        val dialogWidth = (metrics.widthPixels * 90) / 100

        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dec = decorView
            dec.setBackgroundColor(Color.TRANSPARENT)
            dec.minimumWidth = metrics.widthPixels
            // This second setLayout replaces the MATCH_PARENT width set a few lines above with the
            // 90% width.
            dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            dec.setPadding(0, 0, 0, 0)
            dec.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dec.invalidate()
        }

        // Only logs; returning false leaves the touch unconsumed.
        binding.container.setOnTouchListener { v, event ->
            Logger.log( "OnTouch rootView ${event?.action}")
            return@setOnTouchListener false
        }

        // Presets are applied only when both values are non-empty. They are written before the
        // watchers are attached, so they show exactly what trimLastChar returns.
        if (couponAll != "" && couponEach != "") {
            binding.etSettingPon.setText("${trimLastChar(couponAll)}")
            binding.etWatchGetPon.setText("${trimLastChar(couponEach)}")
        }
        // The watchers are attached before the fallback setText calls below, so those minimum
        // values do pass through the watcher's formatting.
        bindAmountWatcher(binding.etSettingPon)
        bindAmountWatcher(binding.etWatchGetPon)

        binding.btnCancel.setOnClickListener { onDismissClick(it) }
        binding.btnCommit.setOnClickListener { onConfirmClick(it) }

        if (remarkMsg != "") {
            binding.tvRemard.text = Html.fromHtml(remarkMsg, Html.FROM_HTML_MODE_COMPACT)
        }

        if (couponAll == "") {
            binding.etSettingPon.setText(trimLastChar(couponMin.toString()))
        }
        if (couponEach == "") {
            binding.etWatchGetPon.setText(trimLastChar(eachMin.toString()))
        }
    }


    /**
     * Formats the string with AppConfig.formatDecimalString and returns the result minus its final
     * character. The watcher appends a 0 to the raw input before formatting and relies on this
     * removal to take one character back off.
     */
    fun trimLastChar(last: String): String {
        val formattedAmount = AppConfig.formatDecimalString(last)
        return formattedAmount.substring(0, formattedAmount.length - 1)
    }

    /**
     * Bind Listener amount input
     */
    private fun bindAmountWatcher(editText: EditText) {
        val amountWatcher =
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Detaching first stops the setText below from re-entering afterTextChanged,
                    // which would otherwise recurse. The matching add sits after the try/catch so
                    // the watcher is re-attached even when formatting fails.
                    editText.removeTextChangedListener(this) // Important!
                    try {
                        // Lấy giá trị nhập + giả lập nhập thêm 1 số 0
                        var originalString = s.toString() + "0"

                        // Nếu có , (dấu phân cách) thì mới xóa đã có sẵn , khỏi chuỗi sau này add thêm vào
                        if (originalString.contains(",")){
                            // Strips the separators added by the previous pass so the formatter
                            // sees the bare number.
                            originalString = originalString.replace( "," , "")
                        }

                        // Thêm dấu phẩy vào text
                        var txt = AppConfig.formatDecimalString(originalString)
                        // setText resets the cursor, which is why the next step moves the cursor
                        // back to the end for continued typing.
                        editText.setText(trimLastChar(txt))

                        // Đưa nó vào vị trí cuối cùng
                        editText.setSelection(editText.text.length)
                    } catch (nfe: NumberFormatException) {
                        // On any failure the field keeps its current text and the stack trace is
                        // only printed.
                        nfe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    editText.addTextChangedListener(this) // Important!
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

            }

        editText.addTextChangedListener(amountWatcher)
    }

    private fun onDismissClick(view: View) {
        // The listener is notified before the dialog closes; an unset listener is skipped.
        listener?.onDismiss()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val settingPon =
            binding.etSettingPon.text.toString()
                .plus("0")
                .replace( "," , "")
                .toDouble()
        val geChPon =
            binding.etWatchGetPon.text.toString()
                .plus("0")
                .replace( "," , "")
                .toDouble()

        // The total is checked first. On failure a toast shows its bounds, the field is reset to
        // the minimum and the per-item value is not checked on this click.
        if (settingPon > couponMax || settingPon < couponMin) {
            Toast.makeText(
                context,
                getString(R.string.text_check_coupon_min_max, couponMin, couponMax),
                Toast.LENGTH_LONG
            ).show()
            binding.etSettingPon.setText(trimLastChar(couponMin.toString()))
            return
        }
        // Reached only when the total is within couponMin..couponMax, both ends inclusive.
        if (geChPon > eachMax || geChPon < eachMin) {
            Toast.makeText(
                context,
                getString(R.string.text_check_per_coupon_min_max, eachMin, eachMax),
                Toast.LENGTH_LONG
            ).show()
            binding.etWatchGetPon.setText(trimLastChar(eachMin.toString()))

            return
        }

        // Passes strings built the same way as the parsed values, for example "15000". This method
        // does not dismiss the dialog.
        listener?.onConfirm(
            binding.etSettingPon.text.toString()
                .plus("0")
                .replace( "," , ""),
            binding.etWatchGetPon.text.toString()
                .plus("0")
                .replace( "," , "")
        )
    }

    /**
     * The BaseView callbacks have empty bodies, so calls to them do not affect the dialog.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun <B> onSuccess(message: String, data: B) {}

    override fun <B> onFailed(code: String?, message: String?, data: B) {}

}
