/*
 * Lets the user pick a quantity of the gift described by a ticket bean and optionally set a
 * four-digit PIN, then validates the choice and reports it through a listener. onCreate inflates
 * the binding and wires four PIN fields. Text watchers move focus forward after one character and
 * back when a field empties, and key listeners clear a field on delete and step focus back. The
 * lock icon switches the PIN fields between enabled and disabled-and-cleared, and pinCode is the
 * state shared by the toggle, confirm and cancel handlers. Confirm hashes a complete PIN, checks
 * the amount against limits read from AppPreferences, then calls onUnlock and dismisses; cancel
 * resets everything, calls onDismiss and dismisses.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.binding.TicketLockBinding
import com.telteto.vgame.R
import com.telteto.vgame.bean.PreLiveStreamBean
import com.telteto.vgame.data.AppPreferences
import app.util.GlideImageLoader
import app.log.Logger
import app.auth.AppConfig
import app.auth.Md5Hasher

/**
 * The handlers live in the companion and receive the dialog and binding as arguments, reaching the
 * private pinCode and listener through the dialog parameter; dataTicket supplies the gift id,
 * name, icon, price and description.
 */
class UnlockGiftDialog(context: Context,val dataTicket: PreLiveStreamBean.DataTicketBean) : Dialog(context, R.style.dialogFull) {
    companion object {
        /**
         * Delete in the first field only clears it, since there is no earlier field to move to;
         * returning false leaves the event unconsumed so the EditText still handles the key
         * itself.
         */
        private fun onPinKey1(
            binding: TicketLockBinding,
            v: View,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                binding.editPin1.setText("")
            }
            return false
        }

        private fun onPinKey2(
            binding: TicketLockBinding,
            v: View,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // On key-down of delete this clears field 2 and moves focus back to field 1; the
            // cleared text also fires PinSecondWatcher's empty branch, which requests the same
            // focus.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                binding.editPin2.setText("")
                binding.editPin1.requestFocus()
            }
            return false
        }

        private fun onPinKey3(
            binding: TicketLockBinding,
            v: View,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                binding.editPin3.setText("")
                binding.editPin2.requestFocus()
            }
            return false
        }

        private fun onPinKey4(
            binding: TicketLockBinding,
            v: View,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                binding.editPin4.setText("")
                binding.editPin3.requestFocus()
            }
            return false
        }

        private fun onLockToggleClick(
            binding: TicketLockBinding,
            dialog: UnlockGiftDialog,
            v: View
        ) {
            // The icon's current image is the only record of the toggle: if its constant state
            // matches the unchecked resource, the PIN is off and this branch turns it on.
            if (binding.iconPointPin.drawable.constantState ==
                dialog.context.resources.getDrawable(R.mipmap.pin_checkbox_tk_nr).constantState
            ) {
                binding.iconPointPin.setImageResource(R.mipmap.pin_checkbox_tk_hl)
                binding.editPin1.isEnabled = true
                binding.editPin2.isEnabled = true
                binding.editPin3.isEnabled = true
                binding.editPin4.isEnabled = true
                binding.editPin1.requestFocus()
            } else {
                // Turning the PIN off empties all four fields, so the next confirm builds an empty
                // PIN string and sends no hash.
                binding.iconPointPin.setImageResource(R.mipmap.pin_checkbox_tk_nr)

                binding.editPin1.isEnabled = false
                binding.editPin2.isEnabled = false
                binding.editPin3.isEnabled = false
                binding.editPin4.isEnabled = false

                // These setText calls pass through the text watchers, which may shift focus
                // between the fields as each one empties.
                binding.editPin1.setText("")
                binding.editPin2.setText("")
                binding.editPin3.setText("")
                binding.editPin4.setText("")

                dialog.pinCode = ""
            }
        }

        private fun onConfirmClick(
            dialog: UnlockGiftDialog,
            binding: TicketLockBinding,
            v: View
        ) {
            val ticket = dialog.dataTicket
            val giftId = ticket.gift_id
            val giftName = ticket.gift_name

            val amountStr = binding.editNumber.text.toString()
            val e1 = binding.editPin1.text
            val e2 = binding.editPin2.text
            val e3 = binding.editPin3.text
            val e4 = binding.editPin4.text

            // Empty fields add nothing, so "1", "2", "", "" gives "12" with length 2.
            val pinStr = "$e1$e2$e3$e4"

            // An empty PIN is accepted as no lock; a partial one such as length 3 is rejected with
            // a toast before pinCode or anything else changes.
            if (!TextUtils.equals("", pinStr) ) {
                if(pinStr.length < 4) {
                    val msg = dialog.context.getString(R.string.text_confirm_lock_room_pass)
                    dialog.showToast(msg)
                    return
                }
            }

            if (pinStr.isNotEmpty()) {
                // Only the hash is kept in pinCode; an empty PIN clears it.
                dialog.pinCode = Md5Hasher.md5(pinStr).toString()
                Logger.debug("pw : pinLock set")
            } else {
                dialog.pinCode = ""
            }

            // pinCode has already been updated above, so a rejected amount here leaves the new
            // value in pinCode.
            if (amountStr.isEmpty() || amountStr.toInt() == 0) {
                val msg = dialog.context.getString(R.string.text_unlock_gift_not_number)
                dialog.showToast(msg)
                return
            }

            // The gift price has ".00" removed before parsing and is multiplied by the quantity,
            // e.g. "50.00" with amount 3 gives 150.
            val ticketPrice = ticket.gift_gold.replace(".00", "").toInt() * amountStr.toInt()
            val giftMin = AppPreferences.getLockRoomCouponMin().toInt()
            val giftMax = AppPreferences.getLockRoomCouponMax().toInt()
            val amountMax = AppPreferences.getLockRoomAmountMax().toInt()

            // The rules are checked in order (minimum price, maximum price, maximum quantity) and
            // only the first failure is shown; with a minimum of 100 and a maximum of 10000, a
            // price of 150 passes both price checks and then the quantity is compared with
            // amountMax.
            if (ticketPrice < giftMin) {
                val msg = dialog.context.getString(R.string.text_unlock_gift_not_price) + " ${AppConfig.formatIntWithCommas(giftMin)} " + dialog.context.getString(R.string.text_coupon)
                dialog.showToast(msg)
                return
            } else if (ticketPrice > giftMax) {
                val msg = dialog.context.getString(R.string.text_unlock_gift_not_price_max) + " ${AppConfig.formatIntWithCommas(giftMax)}" + " " + dialog.context.getString(R.string.text_coupon)
                dialog.showToast(msg)
                return
            } else if (amountStr.toInt() > amountMax) {
                val msg = dialog.context.getString(R.string.text_unlock_gift_not_amount) + " ${AppConfig.formatIntWithCommas(amountMax)}" + " " + dialog.context.getString(R.string.text_coupon)
                dialog.showToast(msg)
                return
            }

            // The listener gets the raw amount text and pinCode, which is either the hash or
            // empty; with no listener set, the dialog still dismisses.
            dialog.listener?.onUnlock(
                giftId, giftName,
                amountStr, dialog.pinCode
            )
            dialog.dismiss()
        }

        /**
         * Cancel resets the amount and PIN state before notifying, so the view is back in its
         * initial off state if the dialog is shown again.
         */
        private fun onCancelClick(
            binding: TicketLockBinding,
            dialog: UnlockGiftDialog,
            v: View
        ) {
            binding.editNumber.setText("")
            binding.iconPointPin.setImageResource(R.mipmap.pin_checkbox_tk_nr)
            binding.editPin1.isEnabled = false
            binding.editPin2.isEnabled = false
            binding.editPin3.isEnabled = false
            binding.editPin4.isEnabled = false
            binding.editPin1.setText("")
            binding.editPin2.setText("")
            binding.editPin3.setText("")
            binding.editPin4.setText("")
            dialog.pinCode = ""
            dialog.listener?.onDismiss()
            dialog.dismiss()
        }
    }

    interface UnlockGiftListener {
        fun onUnlock(giftId: String, giftName: String, amount: String, pinCode: String)
        fun onDismiss()
    }

    /**
     * Optional; callbacks are skipped unless setListener was called before the user confirms or
     * cancels.
     */
    private var listener: UnlockGiftListener? = null
    /**
     * Holds the hash of the last accepted PIN or an empty string; written by the toggle's off
     * branch, confirm and cancel.
     */
    private var pinCode: String = ""

    fun setListener(listener: UnlockGiftListener) {
        this.listener = listener
    }

    /**
     * Kept so showToast can cancel the toast on screen before showing the next one.
     */
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.black_tran_30)
        // The binding stays local and is captured by every listener and watcher below; the dialog
        // stores no reference to it.
        var binding = TicketLockBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.root);

        // The watchers are registered before the resets below, so those setText calls run through
        // them too.
        binding.editPin1.addTextChangedListener(PinFirstWatcher(binding))
        binding.editPin2.addTextChangedListener(PinSecondWatcher(binding))
        binding.editPin3.addTextChangedListener(PinThirdWatcher(binding))
        binding.editPin4.addTextChangedListener(PinFourthWatcher(binding))

        binding.editPin1.setOnKeyListener { v, keyCode, event -> onPinKey1(binding, v, keyCode, event) }
        binding.editPin2.setOnKeyListener { v, keyCode, event ->  onPinKey2(binding, v, keyCode, event) }
        binding.editPin3.setOnKeyListener { v, keyCode, event ->  onPinKey3(binding, v, keyCode, event) }
        binding.editPin4.setOnKeyListener { v, keyCode, event ->  onPinKey4(binding, v, keyCode, event) }

        // The fields start disabled and empty, the same state the toggle's off branch produces.
        binding.editPin1.isEnabled = false
        binding.editPin2.isEnabled = false
        binding.editPin3.isEnabled = false
        binding.editPin4.isEnabled = false
        binding.editPin1.setText("")
        binding.editPin2.setText("")
        binding.editPin3.setText("")
        binding.editPin4.setText("")
        binding.editPin1.requestFocus()

        binding.iconPointPin.setOnClickListener { onLockToggleClick(binding,this,it); }

        Logger.debug("AmountMax = ${AppPreferences.getLockRoomAmountMax()}")
        // This caps the number of digits at the character length of the amount-max string, e.g.
        // "999" allows 3 digits; the numeric limit itself is checked on confirm.
        binding.editNumber.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(AppPreferences.getLockRoomAmountMax().length)
        )

        // gift icon
        GlideImageLoader.loadGifOrImage(context,dataTicket.gift_icon,binding.iconGift)

        // price
        if (dataTicket.ticket_lock == 1) {
            // The description is shown only when ticket_lock equals 1; otherwise the text is
            // cleared.
            binding.priceText.text = dataTicket.gift_description
        } else {
            binding.priceText.text = ""
        }

        // Buttons
        binding.btnConfirm.setOnClickListener {
            onConfirmClick(this,binding,it)
        }
        binding.btnCancel.setOnClickListener {
            onCancelClick(binding,this,it)
        }
    }

    /**
     * One character moves focus to field 2; emptying field 1 leaves focus where it is, since no
     * field comes before it.
     */
    private class PinFirstWatcher(private val binding: TicketLockBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            Logger.debug("Tk editPin1 : ${s.length}")
            if (s.length == 1) {
                binding.editPin2.requestFocus()
            }
        }
    }

    /**
     * A single character moves focus forward to field 3, and an emptied field sends it back to
     * field 1.
     */
    private class PinSecondWatcher(private val binding: TicketLockBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            Logger.debug("Tk editPin2 : ${s.length}")
            if (s.length == 1) {
                binding.editPin3.requestFocus()
                return
            }
            if (s.isEmpty()) {
                binding.editPin1.requestFocus()
            }
        }
    }

    private class PinThirdWatcher(private val binding: TicketLockBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            Logger.debug("Tk editPin3 : ${s.length}")
            if (s.length == 1) {
                binding.editPin4.requestFocus()
                return
            }
            if (s.isEmpty()) {
                binding.editPin2.requestFocus()
            }
        }
    }

    /**
     * A character in the last field moves focus nowhere; only emptying it steps back to field 3.
     */
    private class PinFourthWatcher(private val binding: TicketLockBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            Logger.debug("editPin4 : ${s.length}")
            if (s.isEmpty()) {
                binding.editPin3.requestFocus()
            }
        }
    }

    /**
     * Cancelling the previous toast makes repeated validation failures replace each other rather
     * than queue up.
     */
    fun showToast(msg: String) {
        toast?.cancel()
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
