/*
 * Plain non-cancelable dialog that opens on the confirm layout of the call-confirmation binding
 * with its loading layout hidden, and registers itself as click listener for the commit and cancel
 * buttons.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;

import app.binding.DialogConfirmCallBinding;

public class SimpleDialog extends Dialog implements View.OnClickListener {

    public DialogConfirmCallBinding binding;
    public Context context;
    public SimpleDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = DialogConfirmCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Loading hidden and confirm shown so the dialog opens straight on the confirmation view.
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }
}
