/*
 * Collects a gift quantity and an optional four-digit PIN for the ticket passed in, then validates
 * both before reporting them. The four PIN fields start disabled and empty. Tapping the checkbox
 * image enables them, and text watchers plus DEL key listeners move focus forward and back between
 * them. On confirm the digits are joined and checked to be either all four or none, and a
 * non-empty PIN is replaced by its MD5 hash in pinCode. The quantity is then checked against
 * limits read from PrefsStore, and only when every check passes does the listener get onConfirm
 * and the dialog close. Cancel resets the inputs, calls onDismiss and closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import app.binding.DialogTicketLockBinding;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.PreLiveStreamBean;

import app.account.LoginHelper;
import app.account.Md5Util;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger;
import app.config.PrefsStore;
import app.util.ImageLoader;
import kotlin.text.StringsKt;

/**
 * Dialog that collects a gift quantity and an optional four-digit PIN for a locked room.
 */
public final class PinLockDialog extends Dialog {

    /**
     * Supplies the gift id, name, icon, description, price and lock flag; it must not be null,
     * which the constructor enforces.
     */
    private final PreLiveStreamBean.DataTicketBean ticket;

    /**
     * Null until setListener is called; both callbacks are guarded.
     */
    private OnLockListener listener;

    /**
     * Holds the MD5 hash of the confirmed PIN or an empty string. Unchecking the box and
     * cancelling reset it, and every confirm that passes the PIN check overwrites it.
     */
    private String pinCode = "";

    /**
     * Kept so the next showToast can cancel it.
     */
    private Toast toast;

    public interface OnLockListener {
        /**
         * Called when the dialog is cancelled.
         */
        void onDismiss();

        /**
         * Called with the gift id, gift name, quantity and PIN value once the input is valid.
         */
        void onConfirm(String giftId, String giftName, String quantity, String yeLock);

    }

    public PinLockDialog(Context context, PreLiveStreamBean.DataTicketBean dataTicket) {
        super(context, R.style.dialogFull);
        // The Intrinsics checks throw on a null argument, naming the parameter in the message.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataTicket, "dataBean");
        this.ticket = dataTicket;
    }

    /**
     * Sets the listener for confirm and dismiss events.
     */
    public final void setListener(OnLockListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Builds and initializes user interface components.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window can be null, hence the check before setting its background from a color
            // resource.
            window.setBackgroundDrawableResource(R.color.black_tran_30);
        }
        final DialogTicketLockBinding binding = DialogTicketLockBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        setContentView(binding.getRoot());
        // PIN fields move focus forward when a digit is entered and back when cleared
        binding.editPin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                Logger.requireMessage("Tk editPin1 : " + s.length());
                // Length 1 means a digit was entered, so focus goes to the next field; the first
                // field has no earlier field to return to.
                if (s.length() == 1) {
                    binding.editPin2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
        binding.editPin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                Logger.requireMessage("Tk editPin2 : " + s.length());
                if (s.length() == 1) {
                    binding.editPin3.requestFocus();
                } else if (s.length() == 0) {
                    binding.editPin1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
        binding.editPin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                Logger.requireMessage("Tk editPin3 : " + s.length());
                if (s.length() == 1) {
                    binding.editPin4.requestFocus();
                } else if (s.length() == 0) {
                    binding.editPin2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
        binding.editPin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                Logger.requireMessage("editPin4 : " + s.length());
                // The last field has no next field, so it only moves focus back when emptied.
                if (s.length() == 0) {
                    binding.editPin3.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
        // The key listeners handle DEL on key-down whether or not the field holds a digit,
        // clearing it and moving focus back; returning false lets the field still process the key.
        binding.editPin1.setOnKeyListener((view, keyCode, event) -> handleFirstPinKey(binding, view, keyCode, event));
        binding.editPin2.setOnKeyListener((view, keyCode, event) -> handleSecondPinKey(binding, view, keyCode, event));
        binding.editPin3.setOnKeyListener((view, keyCode, event) -> handleThirdPinKey(binding, view, keyCode, event));
        binding.editPin4.setOnKeyListener((view, keyCode, event) -> handleFourthPinKey(binding, view, keyCode, event));
        // The PIN is optional: the fields start disabled and empty until the checkbox image
        // enables them.
        binding.editPin1.setEnabled(false);
        binding.editPin2.setEnabled(false);
        binding.editPin3.setEnabled(false);
        binding.editPin4.setEnabled(false);
        binding.editPin1.setText("");
        binding.editPin2.setText("");
        binding.editPin3.setText("");
        binding.editPin4.setText("");
        binding.editPin1.requestFocus();
        binding.editTextNumber.setOnClickListener((view) -> onCheckboxToggle(binding, view));
        Logger.requireMessage("AmountMax = " + PrefsStore.getLockRoomAmountMax());
        // Caps quantity input at as many characters as the maximum amount string has; for example
        // a maximum of "500" allows up to three characters. The value itself is checked on
        // confirm.
        binding.tvPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PrefsStore.getLockRoomAmountMax().length())});
        ImageLoader.loadGifOrSmall(getContext(), ticket.getGift_icon(), binding.iconGift);
        // The gift description is shown only when ticket_lock equals 1; otherwise the note is
        // blanked.
        if (ticket.getTicket_lock() == 1) {
            binding.noteText.setText(ticket.getGift_description());
        } else {
            binding.noteText.setText("");
        }
        binding.btnConfirm.setOnClickListener((view) -> onConfirmClick(binding, view));
        binding.btnCancel.setOnClickListener((view) -> onCancelClick(binding, view));
    }

    /**
     * Shows a short toast, cancelling the previous one.
     */
    public void showToast(String msg) {
        Toast previous = this.toast;
        // Cancelling the previous toast makes a new message replace the old one at once instead of
        // queueing behind it.
        if (previous != null && previous != null) {
            previous.cancel();
        }
        Toast newToast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        this.toast = newToast;
        if (newToast != null) {
            newToast.show();
        }
    }

    private static boolean handleFirstPinKey(DialogTicketLockBinding binding, View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        // Field 1 has no previous field, so DEL only clears it. The key-up that follows DEL on
        // field 2 arrives here once focus has moved, so only the key-down counts.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            binding.editPin1.setText("");
        }
        return false;
    }

    /**
     * A DEL key-down clears field 2 and moves focus to field 1; the third and fourth handlers
     * follow the same pattern one field further along.
     */
    private static boolean handleSecondPinKey(DialogTicketLockBinding binding, View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            binding.editPin2.setText("");
            binding.editPin1.requestFocus();
        }
        return false;
    }

    private static boolean handleThirdPinKey(DialogTicketLockBinding binding, View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            binding.editPin3.setText("");
            binding.editPin2.requestFocus();
        }
        return false;
    }

    private static boolean handleFourthPinKey(DialogTicketLockBinding binding, View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            binding.editPin4.setText("");
            binding.editPin3.requestFocus();
        }
        return false;
    }

    private void onCheckboxToggle(DialogTicketLockBinding binding, View view) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        // The checkbox has no separate state: whether the image's constant state matches the
        // unchecked drawable decides which way to toggle. Checking enables the four fields and
        // focuses the first.
        if (binding.editTextNumber.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.mipmap.pin_checkbox_tk_nr).getConstantState()) {
            binding.editTextNumber.setImageResource(R.mipmap.pin_checkbox_tk_hl);
            binding.editPin1.setEnabled(true);
            binding.editPin2.setEnabled(true);
            binding.editPin3.setEnabled(true);
            binding.editPin4.setEnabled(true);
            binding.editPin1.requestFocus();
            return;
        }
        // Unchecking disables and empties the fields and clears pinCode, so a PIN typed earlier is
        // not kept.
        binding.editTextNumber.setImageResource(R.mipmap.pin_checkbox_tk_nr);
        binding.editPin1.setEnabled(false);
        binding.editPin2.setEnabled(false);
        binding.editPin3.setEnabled(false);
        binding.editPin4.setEnabled(false);
        binding.editPin1.setText("");
        binding.editPin2.setText("");
        binding.editPin3.setText("");
        binding.editPin4.setText("");
        pinCode = "";
    }

    private void onConfirmClick(DialogTicketLockBinding binding, View view) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        final String gift_id = ticket.getGift_id();
        final String gift_name = ticket.getGift_name();
        final String quantity = binding.tvPrice.getText().toString();
        // Casting to Object makes each field's text concatenate as a string; for example digits 1
        // and 2 with two empty fields give "12".
        String pin = "" + ((Object) binding.editPin1.getText()) + ((Object) binding.editPin2.getText()) + ((Object) binding.editPin3.getText()) + ((Object) binding.editPin4.getText());
        // Accepts either no PIN or one of at least four characters. "12" fails here and shows the
        // PIN toast without touching pinCode.
        if (!TextUtils.equals("", pin) && pin.length() < 4) {
            showToast(getContext().getString(R.string.text_confirm_lock_room_pass));
        } else {
            PinLockDialog dialog = this;
            // An empty PIN clears pinCode. Only a non-empty one is hashed.
            if (pin.length() > 0) {
                // The listener receives only this hash, never the typed digits.
                pinCode = String.valueOf(Md5Util.md5(pin));
                Logger.requireMessage("pw : pinLock set");
            } else {
                pinCode = "";
            }
            // An empty quantity, or one that parses to zero, skips the limit checks and shows the
            // not-number toast at the end.
            if (!((quantity.length() == 0) || (Integer.parseInt(quantity) == 0))) {
                // The gift price is a decimal string whose ".00" is removed before parsing; for
                // example "50.00" times quantity 3 gives a total of 150.
                int total = Integer.parseInt(StringsKt.replace(ticket.getGift_gold(), ".00", "", false))
                        * Integer.parseInt(quantity);
                String lockRoomCouponMin = PrefsStore.getLockRoomCouponMin();
                Intrinsics.checkNotNullExpressionValue(lockRoomCouponMin, "getLockRoomCouponMin()");
                int couponMin = Integer.parseInt(lockRoomCouponMin);
                String lockRoomCouponMax = PrefsStore.getLockRoomCouponMax();
                Intrinsics.checkNotNullExpressionValue(lockRoomCouponMax, "getLockRoomCouponMax()");
                int couponMax = Integer.parseInt(lockRoomCouponMax);
                String lockRoomAmountMax = PrefsStore.getLockRoomAmountMax();
                Intrinsics.checkNotNullExpressionValue(lockRoomAmountMax, "getLockRoomAmountMax()");
                int amountMax = Integer.parseInt(lockRoomAmountMax);
                // Checks run in this order: total below the minimum, total above the maximum, then
                // quantity above the amount limit. The first that fails shows its toast with the
                // limit formatted with commas, and the dialog stays open.
                if (total < couponMin) {
                    StringBuilder message = new StringBuilder().append(dialog.getContext().getString(R.string.text_unlock_gift_not_price)).append(' ');
                    dialog.showToast(message.append(LoginHelper.formatIntegerWithCommas(couponMin)).append(' ').append(dialog.getContext().getString(R.string.text_coupon)).toString());
                } else if (total > couponMax) {
                    StringBuilder message = new StringBuilder().append(dialog.getContext().getString(R.string.text_unlock_gift_not_price_max)).append(' ');
                    dialog.showToast(message.append(LoginHelper.formatIntegerWithCommas(couponMax)).append(' ').append(dialog.getContext().getString(R.string.text_coupon)).toString());
                } else if (Integer.parseInt(quantity) > amountMax) {
                    StringBuilder message = new StringBuilder().append(dialog.getContext().getString(R.string.text_unlock_gift_not_amount)).append(' ');
                    dialog.showToast(message.append(LoginHelper.formatIntegerWithCommas(amountMax)).append(' ').append(dialog.getContext().getString(R.string.text_coupon)).toString());
                } else {
                    // This is the only path that reports a confirm; pinCode holds the hash or the
                    // empty string set above.
                    if (listener != null) {
                        listener.onConfirm(gift_id, gift_name, quantity, pinCode);
                    }
                    dialog.dismiss();
                }
            } else {
                dialog.showToast(dialog.getContext().getString(R.string.text_unlock_gift_not_number));
            }
        }
    }

    private void onCancelClick(DialogTicketLockBinding binding, View view) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        // Restores the disabled, empty PIN state that onCreate sets up and also empties the
        // quantity, then calls onDismiss before dismissing.
        binding.tvPrice.setText("");
        binding.editTextNumber.setImageResource(R.mipmap.pin_checkbox_tk_nr);
        binding.editPin1.setEnabled(false);
        binding.editPin2.setEnabled(false);
        binding.editPin3.setEnabled(false);
        binding.editPin4.setEnabled(false);
        binding.editPin1.setText("");
        binding.editPin2.setText("");
        binding.editPin3.setText("");
        binding.editPin4.setText("");
        pinCode = "";
        if (listener != null) {
            listener.onDismiss();
        }
        dismiss();
    }

}
