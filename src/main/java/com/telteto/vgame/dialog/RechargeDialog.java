/*
 * A non-cancelable dialog with a recharge button that opens the InAppSDK activity and a cancel
 * button; every click, on any view, ends by dismissing it.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.VideoDialogBinding;

import com.telteto.vgame.R;
import com.telteto.vgame.inapp.InAppSDK;

public class RechargeDialog extends Dialog implements View.OnClickListener {

    public VideoDialogBinding binding;
    public Context context;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoDialogBinding.inflate(getLayoutInflater());
        // Blocks dismissal by the back key or an outside touch, so only the two buttons close the
        // dialog.
        setCancelable(false);
        setContentView(binding.getRoot());
        binding.shipinRechage.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);

    }

    public RechargeDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel has no action of its own and only reaches the dismiss below.
            case R.id.cancel:
                break;
            case R.id.shipin_rechage:
                Intent intent = new Intent(context, InAppSDK.class);
                // With CLEAR_TOP, an InAppSDK activity already in the task is brought forward and
                // the activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            default:
                break;
        }

        dismiss();

    }
}
