/*
 * Shows a full-screen, non-cancelable dialog with three switches whose starting states come from
 * the stored effect settings. Each switch click and the cancel click go to an
 * EffectSwitchListener. The dialog writes no settings itself: the listener receives the clicked
 * SwitchButton and decides what to store. A touch that reaches the root view, because no child
 * consumed it, dismisses the dialog; in this class only that touch calls dismiss, since back and
 * outside cancelling are off.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.binding.AnimationSettingDialogBinding;
import app.log.Logger;

import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;
import com.telteto.vgame.data.AppPreferences;

public class EffectSettingDialog extends Dialog implements View.OnClickListener {
    public AnimationSettingDialogBinding binding;
    public EffectSwitchListener listener;
    public Context context;

    public interface EffectSwitchListener {
        void onBigGiftSwitched(SwitchButton switchButton);
        void onBigJackSwitched(SwitchButton switchButton);
        void onNormalEffectSwitched(SwitchButton switchButton);
        void onCancel();
    }

    public EffectSettingDialog(Context context) {
        super(context, R.style.dialog);
        this.context=context;
    }

    public void setListener(EffectSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * binding is created in onCreate, so call this only after the dialog has been shown.
     */
    public void setMessage(String title) {
        binding.tvTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Clicks with no listener set are ignored. The cancel button only notifies and leaves
        // dismissing to the listener.
        int i = view.getId();
        if (R.id.cancel == i) {
            if (listener!=null) {
                listener.onCancel();
            }
        } else if (R.id.switchBtnBigGift == i) {
            if (listener!=null) {
                listener.onBigGiftSwitched((SwitchButton) view);
            }
        } else if (R.id.switchBtnBigJack == i) {
            if (listener!=null) {
                listener.onBigJackSwitched((SwitchButton) view);
            }
        } else if (R.id.switchBtnNormalEff == i) {
            if (listener!=null) {
                listener.onNormalEffectSwitched((SwitchButton) view);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = AnimationSettingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        // The stored values are read once, when the dialog is created, and are not refreshed while
        // it stays open.
        boolean openEffectBigGift = AppPreferences.getSettingOpenEffectBigGift();
        boolean openEffectBigJack = AppPreferences.getSettingOpenEffectJackPot();
        boolean openEffectNormal = AppPreferences.getSettingOpenEffectNormalEffect();

        Logger.log("openEffectBigGift = " + openEffectBigGift);
        Logger.log("openEffectBigJack = " + openEffectBigJack);
        Logger.log("openEffectNormal = " + openEffectNormal);

        binding.switchBtnBigGift.setChecked(openEffectBigGift);
        binding.switchBtnBigJack.setChecked(openEffectBigJack);
        binding.switchBtnNormalEff.setChecked(openEffectNormal);
        // Click listeners are used rather than checked-change listeners, so the setChecked calls
        // above do not reach the listener.
        binding.switchBtnBigGift.setOnClickListener(this);
        binding.switchBtnBigJack.setOnClickListener(this);
        binding.switchBtnNormalEff.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.log("test onTouch getRoot");
                dismiss();
                // Returning false lets the event carry on to the root's other handlers after
                // dismiss has been requested.
                return false;
            }
        });
    }
}
