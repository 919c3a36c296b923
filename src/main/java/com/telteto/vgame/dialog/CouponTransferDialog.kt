/*
 * Shows a dialog for sending coupons: the user types an amount, sees its converted value, and
 * confirming opens CouponTransferDialog2. On creation it parses the share, minimum and maximum
 * from couponData and caps the input length. It also requests the balance from "/Userinfo/Money"
 * through BasePresenter and attaches CouponTextWatcher, which keeps a shared DoubleRef updated. OK
 * checks the amount against the bounds and the displayed balance before passing everything to the
 * second dialog. setSellType must run before the dialog is created to change its label.
 */
package com.telteto.vgame.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.binding.DialogPayCouponBinding
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.MoneyData
import app.auth.AppConfig
import kotlin.jvm.internal.Ref
import app.log.Logger
import app.util.ParamsBuilder
import app.util.AppUtils

class CouponTransferDialog(
    context: Context,
    private val couponData: AuthDetailBean.DataBean.CouponDataBean?,
    private val receiverName: String?,
    private val userName: String,
) : Dialog(context, R.style.dialogNew), BaseView, View.OnClickListener {

    private val binding: DialogPayCouponBinding by lazy { DialogPayCouponBinding.inflate(layoutInflater) }
    private val presenter = BasePresenter()
    /**
     * "1" switches the labels to the bag-money wording, both here and in the confirmation dialog;
     * any other value keeps the transfer wording.
     */
    private var sellType = "0"
    private var imageUrl = ""
    private var roomChatId = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.attachView(this)

        Logger.log("Receive_data =>" + couponData)


        // A null couponData or a missing field becomes an empty string before parsing.
        val shareReceive = couponData?.share_receive_coupon ?: ""
        val shareConvertedCouponStr = AppUtils.parseLocalizedNumber(shareReceive)

        val minReceive = couponData?.min_receive_coupon ?: ""
        val minReceiveCouponStr = AppUtils.parseLocalizedNumber(minReceive)

        val maxReceive = couponData?.max_receive_coupon ?: ""
        val maxReceiveCouponStr = AppUtils.parseLocalizedNumber(maxReceive)

        // Each bound is the second part of parseLocalizedNumber's pair, parsed as Double. A non-numeric
        // value throws NumberFormatException.
        val valueMinCoupon = shareConvertedCouponStr.second?.toDouble()
        val intValueCoupon = minReceiveCouponStr.second?.toDouble()
        val maxReceiveCoupon= maxReceiveCouponStr.second?.toDouble()

        Logger.log("maxReceiveCoupon "+maxReceiveCoupon)
        Logger.log("is_sell_type "+sellType)

        val couponValues = binding.valuesCoupon

        // Limit the input length to the number of characters of the maximum coupon value
        val lengthFilter = maxReceiveCoupon?.toBigDecimal()?.toPlainString()?.length?.let { InputFilter.LengthFilter(it) }
        // The length comes from the value's plain string, e.g. 5000.0 gives "5000.0", which allows 6
        // characters.
        binding.myValueCoupon.filters = if (lengthFilter != null) arrayOf<InputFilter>(lengthFilter) else arrayOf()

        val coupon = context.getString(R.string.coupon)
        loadMoney()

        // Both bounds are Doubles, so the range reads like "(100.0-5000.0)" followed by the coupon
        // label.
        binding.rangeTranCoupon.text = "($intValueCoupon-$maxReceiveCoupon) $coupon"

        // sellType is read only at creation, so calling setSellType after show() leaves this label
        // unchanged.
        if (sellType == "1")
        {
            binding.txtPayCoupon3.text = context.getString(R.string.text_send_bag_money)
        }

        Logger.log("intValueCoupon "+intValueCoupon)
        val resultCoupon = Ref.DoubleRef()
        // This is the starting value before any edit; for example, minimum 100 and share 10 give
        // 10.0. The watcher overwrites it on every change, and a null minimum or share throws
        // here.
        resultCoupon.element = intValueCoupon!! * valueMinCoupon!! / 100
        Logger.log("resultCoupon "+resultCoupon.element)
        couponValues.text = "0"

         // Gaining focus resets the field to "00", which discards typed digits and fires the
         // watcher, so the converted value drops to 0.
         binding.myValueCoupon.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onEditFocusChanged(binding.myValueCoupon, view, hasFocus)
        }



        // The watcher and the OK handler share resultCoupon, so the second dialog receives the
        // last value computed from the typed text.
        val priceWatcher = CouponTextWatcher (
            couponValue = resultCoupon,
            rate = valueMinCoupon,
            dialog = this,
            view = couponValues,
            text = binding.myValueCoupon
            )
            binding.myValueCoupon.addTextChangedListener(priceWatcher)


        Logger.log(" ShowData + $valueMinCoupon $intValueCoupon $maxReceiveCoupon $valueMinCoupon")
        binding.btnOK.setOnClickListener { view ->
            onTransferClick(
                binding.myValueCoupon,
                intValueCoupon,
                maxReceiveCoupon,
                resultCoupon,
                couponData,
                couponValues,
                view
            )
        }
        binding.btnCancel.setOnClickListener { view ->
            onCancelClick(view)
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Hides the keyboard, then checks in order: empty input, below the minimum, above the maximum,
     * above the displayed balance. Each failed check shows a toast and returns before the second
     * dialog opens.
     */
    private fun onTransferClick(
        valueCoupon: AppCompatEditText,
        minCoupon: Double?,
        maxCoupon: Double?,
        resultCoupon: Ref.DoubleRef,
        couponData: AuthDetailBean.DataBean.CouponDataBean?,
        couponValues: TextView,
        it: View
    ) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(valueCoupon.windowToken, 0)

        if (valueCoupon.text.isNullOrEmpty().not()) {
            val showData = valueCoupon.text.toString()
            val showData1 = binding.myAllValueCoupon.text.toString()
            val shData = AppUtils.parseLocalizedNumber(showData)
            val shData1 = AppUtils.parseLocalizedNumber(showData1)

            val showData2 = shData.second?.toDouble()
            val showData3 = shData1.second?.toDouble()


            Logger.log(" ShowData + $showData $showData1 $shData $shData1")
            Logger.log(" ShowData + $showData2 $showData3")

            // If the typed text or a bound parses to null, this throws instead of showing a toast.
            if (showData2!! < minCoupon!!) {

                Toast.makeText(context, context.getString(R.string.text_number_of_coupons_is_less) + minCoupon, Toast.LENGTH_SHORT).show()
                return
            }


            if (showData2 > maxCoupon!!) {
                Toast.makeText(context, context.getString(R.string.text_number_of_coupons_greater_than) + maxCoupon, Toast.LENGTH_SHORT).show()
                return
            }

            // The balance is read back from the text that onSuccess wrote, or "0" after onFailed,
            // so a failed balance load rejects any positive amount.
            if(showData2 > showData3!!) {
                Toast.makeText(context, context.getString(R.string.text_coupons_enough), Toast.LENGTH_SHORT).show()
                return
            }

            // Passes the raw typed text and the converted value as a Double string, for example
            // "150.0".
            val customDialogTwo = CouponTransferDialog2(
                context,
                receiverName,
                "${valueCoupon.editableText}",
                "${resultCoupon.element}",
                userName,
                sellType,
                imageUrl,
                roomChatId
            )
            Logger.log("showData4 => ${receiverName},${couponData},${valueCoupon.text},${resultCoupon.element}")
            customDialogTwo.show()
            // When the second dialog confirms, the listener also dismisses this dialog.
            customDialogTwo.setListener(TransferDialogListener(this))
            // The title parses the typed text again as Long and groups its digits, so 1500 becomes
            // "1,500"; text that is not a Long throws.
            customDialogTwo.setTitle(
                context.getString(
                    R.string.text_want_to_transfer,
                    formatAmount(valueCoupon.text.toString().toLong()).toString()
                )
            )
            // The content shows the converted amount exactly as the watcher last displayed it.
            customDialogTwo.setContent(
                context.getString(
                    R.string.text_opponent_receives,
                    couponValues.text
                )
            )

            // For type "1" the title is hidden and the content switches to the bag-money wording.
            if (sellType == "1")
            {
                customDialogTwo.setTitleVisible(false)
                customDialogTwo.setContent(
                    context.getString(
                        R.string.text_give_bag_money,
                        couponValues.text
                    )
                )
            }
        } else {
            Toast.makeText(context, R.string.text_enter_number_coupons, Toast.LENGTH_SHORT).show()
            return
        }
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }


        private fun loadMoney() {
        val map = ParamsBuilder.getBaseParams()
        // The reply arrives in onSuccess or onFailed, which both match on this same path.
        presenter.loadNetData("/Userinfo/Money", map, MoneyData::class.java, false)
    }

      override fun showLoading() {
    }

    override fun hideLoading() {
    }

    @SuppressLint("SetTextI18n")
    override fun <B> onSuccess(url: String?, data: B) {
        if (url == "/Userinfo/Money") {
            val moneyData = data as MoneyData
            // A null balance throws here.
            val totalMoney: String = moneyData.balance!!
            val balanceStr = AppConfig.formatDecimalString(totalMoney)
            Logger.log("myMoney => $moneyData")

            // The receiver and user names are filled in only after the balance loads; on failure
            // their views are hidden instead.
            binding.myAllValueCoupon.text = balanceStr
            binding.idCallPlay.text = receiverName
            binding.txtNameReceiveCoupon.text = userName
        }
    }
    @SuppressLint("SetTextI18n")
    override fun <B> onFailed(url: String?, method: String?, data: B) {
        // On failure the balance reads "0", the name views are hidden and the loading layout is
        // shown.
        if (url == "/Userinfo/Money") {
       binding.myAllValueCoupon.text = "0"
            binding.idCallPlay.visibility = View.GONE
            binding.txtNameReceiveCoupon.visibility = View.GONE
            binding.layoutLoading.visibility = View.VISIBLE

        }
    }

    /**
     * Groups digits using the default locale, so 1234567 gives "1,234,567" in an English locale.
     * The watcher passes the converted value truncated to Long.
     */
    fun formatAmount(value: Long): String {
         return String.format("%,d", value)
    }




    /**
     * Any time the field gains focus, its content is replaced, even if the user already typed a
     * number.
     */
    private fun onEditFocusChanged(etText: AppCompatEditText, view: View, hasFocus: Boolean) {
        if(hasFocus)
        {
            etText.setText("00")
        }
    }

    /**
     * Stored for CouponTransferDialog2 and read only when OK is pressed.
     */
    fun setImageUrl(img: String) {
        imageUrl = img
    }

    /**
     * Like imageUrl, this is forwarded to the second dialog when OK is pressed.
     */
    fun setRoomChatId(roomChatId: String) {
        this.roomChatId = roomChatId
    }

    fun setSellType(type: String) {
        sellType = type
    }


}
