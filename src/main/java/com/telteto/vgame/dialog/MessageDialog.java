/*
 * A non-cancelable message dialog that fills several labels through setters. Only the cancel
 * button gets a click handler; it notifies a CancelListener and then closes the dialog. The
 * binding exists only after onCreate, so the setters must be called after show().
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;
import com.telteto.vgame.data.AppPreferences;

import app.binding.ResultCallDialogBinding;

public class MessageDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public CancelListener listener;
    public ResultCallDialogBinding binding;

    public MessageDialog(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;
    }

    public void setTitle(String text) {
        binding.tvLabelCall.setText(text);
    }

    public void setContent(String text) {
        // When the shared isReady flag is true, the given text is ignored and all three labels are
        // blanked instead.
        if (AppPreferences.isReady) {
            binding.tvLabelText.setText("");
            binding.textLabel2.setText("");
            binding.textLabel.setText("");
        } else
            binding.tvLabelText.setText(text);
    }

    public void setSubtitle(String text) {
        binding.tvLabelResult.setText(text);
    }

    public void setFooter(String text) {
        binding.tvLabelVdo.setText(text);
    }

    public void setListener(MessageDialog.CancelListener listener) {
        this.listener = listener;
    }

    public void setNote(String text) {
        binding.tvTitle.setText(text);
    }

    @Override
    public void onClick(View view) {
        // A view with any other id skips the listener but still falls through to dismiss.
        if (view.getId() == R.id.cancel) {
            if (listener != null)
                listener.onCancel();
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = ResultCallDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The confirm area is made visible here, so the cancel button is showing whenever the
        // dialog is.
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        binding.cancel.setOnClickListener(this);
    }

    public interface CancelListener {
        void onCancel();
    }
}
