/*
 * Shows the action sheet for a user and passes each button on to the listeners; every click ends
 * in dismiss. onCreate picks the layout: when pinListener is set, only the pin pane shows.
 * Otherwise the user pane shows, with the admin pane for user types "5" and "9". pinListener must
 * therefore be set before show. The methods that touch binding, such as setUserData and
 * hideDetailButton, need onCreate to have run first. The coupon-transfer button tells the listener
 * and then opens CouponTransferDialog itself.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.log.LogFiles;
import app.log.Logger;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;

import app.binding.DialogSystemBinding;

public class UserActionDialog extends Dialog implements View.OnClickListener {
    public DialogSystemBinding binding;

    public Context context;
    public ActionListener actionListener;
    /**
     * The user being shown; the transfer click reads it to build the transfer dialog.
     */
    public AuthDetailBean.DataBean userData = null;

    public UserActionDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void showFirstButton() {
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the container's touches: any touch while the dialog is showing closes it, and the
     * event is not consumed.
     */
    public final boolean onTouchOutside(View v, MotionEvent event) {
        if (isShowing()) {
            dismiss();
            return false;
        }
        return false;
    }

    /**
     * transfersCoupon shows only when the user's receive flag is "1" and AppPreferences.isReady is
     * false; a null user hides it.
     */
    public void setUserData(AuthDetailBean.DataBean userData) {
        this.userData = userData;


        if (userData != null) {
            if (userData.getData_receive_coupon().is_receive_coupon().equals("1")
                    && !AppPreferences.isReady) {
                binding.transfersCoupon.setVisibility(View.VISIBLE);
            } else {
                binding.transfersCoupon.setVisibility(View.GONE);
            }
        } else {
            binding.transfersCoupon.setVisibility(View.GONE);
        }
    }

    public void hideDetailButton() {
        binding.detail.setVisibility(View.GONE);
    }

    public void resetOptions() {
        binding.detail.setVisibility(View.VISIBLE);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }


    /**
     * Read once in onCreate to choose the pin layout, so setting it after show does not change the
     * panes.
     */
    public PinListener pinListener;

    public void setPinListener(PinListener listener) {
        this.pinListener = listener;
    }

    public interface PinListener {
        void onPinClick();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Each branch checks its listener, since neither listener has to be set.
        if (id == R.id.add_black) {
            if (actionListener != null) actionListener.onBlackClick();

        } else if (id == R.id.report) {
            if (actionListener != null) actionListener.onReportClick();

        } else if (id == R.id.detail) {
            if (actionListener != null) actionListener.onDetailClick();

        } else if (id == R.id.ban) {
            if (actionListener != null) {
                actionListener.onBanClick("ban");
            }

        } else if (id == R.id.add_pin_message) {
            if (pinListener != null) pinListener.onPinClick();
        } else if (id == R.id.block_chat_live) {
            if (actionListener != null) {
                actionListener.onBlockChatClick();
            }
        } else if (id == R.id.transfersCoupon) {
            if (actionListener != null) {
                actionListener.onTransferCouponClick();
                Logger.debug("onButton5Click" + actionListener);
                if (userData != null) {
                    // Built from the shown user; without setUserData the listener is still told,
                    // but no transfer dialog opens.
                    CouponTransferDialog dialog = new CouponTransferDialog(context, userData.getData_receive_coupon(), userData.getUser_id(), userData.getUser_name());
                    LogFiles.writeLog("D R_Cp : active");
                    dialog.show();
                }

            }
        }

        // Runs for every click, including cancel, which has no branch of its own.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSystemBinding.inflate(getLayoutInflater());
        // The back key does not close the sheet; only a click or a touch on the container does.
        setCancelable(false);
        setContentView(binding.getRoot());

        if (pinListener != null) {
            binding.layoutPin.setVisibility(View.VISIBLE);
            binding.layoutAdmin.setVisibility(View.GONE);
            binding.layoutUser.setVisibility(View.GONE);
        } else {
            // User types "5" and "9" see the admin actions; every other type gets only the user
            // pane.
            if (UserPreferences.getStatusUserType().equals("5") || UserPreferences.getStatusUserType().equals("9")) {
                binding.layoutAdmin.setVisibility(View.VISIBLE);
            } else {
                binding.layoutAdmin.setVisibility(View.GONE);
            }
            binding.layoutPin.setVisibility(View.GONE);
            binding.layoutUser.setVisibility(View.VISIBLE);
        }
        // The block-chat button shows only when the preference value is 1.
        if (AppPreferences.getCpIsBlockChat()==1) {
            binding.blockChatLive.setVisibility(View.VISIBLE);
        }else {
            binding.blockChatLive.setVisibility(View.GONE);
        }
        binding.container.setOnTouchListener(this::onTouchOutside);

        binding.addBlack.setOnClickListener(this);
        binding.report.setOnClickListener(this);
        binding.detail.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.ban.setOnClickListener(this);
        binding.addPinMessage.setOnClickListener(this);
        binding.blockChatLive.setOnClickListener(this);
        binding.transfersCoupon.setOnClickListener(this);
    }

    public void setNameText(String name) {
        if (binding.tvBan != null) {
            binding.tvBan.setText(name);
        }
    }

    public interface ActionListener {
        void onBanClick(String name);

        void onBlackClick();

        void onBlockChatClick();

        void onDetailClick();

        void onReportClick();

        void onTransferCouponClick();
    }

    public void showSecondButton() {
        if (binding.cancel != null) {
            binding.cancel.setVisibility(View.VISIBLE);
        }
    }


    public void setSubtitleText(String subtitle) {
        if (binding.tvPinMessage != null) {
            binding.tvPinMessage.setText(subtitle);
        }
    }
}
