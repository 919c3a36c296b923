/*
 * A confirm dialog that cannot be dismissed by back or outside touches. It inflates its layout in
 * onCreate, shows the confirm area and keeps the extra button hidden. Taps on either button go to
 * a ConfirmListener, and the dialog then closes. The setters write into the binding, which stays
 * null until onCreate runs, so call them only after show().
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;

import app.binding.IllegalDialogBinding;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    public Context context;
    public ConfirmListener listener;
    public IllegalDialogBinding binding;

    public ConfirmDialog2(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;
    }

    public void setTitle(String text) {
        binding.contentView.setText(text);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setMessage(String text) {
        binding.cancelView.setText(text);
    }

    public void setExtraText(String text) {
        binding.acceptView.setVisibility(View.VISIBLE);
        binding.acceptView.setText(text);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.accept) {
            if (listener != null) {
                listener.onAccept();
            }
        } else if (id == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }

        // Any click closes the dialog, even if its view id matches neither button and no callback
        // fires.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = IllegalDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.confirmLayout.setVisibility(View.VISIBLE);
        // The accept view stays hidden until setExtraText makes it visible.
        binding.acceptView.setVisibility(View.GONE);
        binding.cancelView.setOnClickListener(this);
        binding.acceptView.setOnClickListener(this);
    }

    public interface ConfirmListener {
        void onAccept();

        void onCancel();
    }
}
