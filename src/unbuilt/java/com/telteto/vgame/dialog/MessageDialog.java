package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;
import com.telteto.vgame.data.AppPreferences;

import app.binding.ResultCallDialogBinding;

/**
 * Buttons closing the dialog is the only way it closes, because onCreate makes it non-cancelable.
 * The binding exists only after onCreate, so every setter must be called after show(); earlier
 * calls throw NullPointerException.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public CancelListener listener;
    public ResultCallDialogBinding binding;

    public MessageDialog(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;
    }

    public void setTitle(String text) {
        binding.callLabel.setText(text);
    }

    public void setContent(String text) {
        // While AppPreferences.isReady is set, the given text is ignored and all three label views
        // are cleared instead.
        if (AppPreferences.isReady) {
            binding.labelTextView.setText("");
            binding.labelText2.setText("");
            binding.labelText.setText("");
        } else
            binding.labelTextView.setText(text);
    }

    public void setSubtitle(String text) {
        binding.resultLabel.setText(text);
    }

    public void setFooter(String text) {
        binding.videoLabel.setText(text);
    }

    public void setListener(MessageDialog.CancelListener listener) {
        this.listener = listener;
    }

    public void setNote(String text) {
        binding.titleText.setText(text);
    }

    @Override
    public void onClick(View view) {
        // The cancel callback fires only for the cancel id, but every click still dismisses the
        // dialog after any callback has run.
        if (view.getId() == R.id.cancel) {
            if (listener != null)
                listener.onCancel();
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do nothing, so the dialog closes only through onClick.
        setCancelable(false);
        binding = ResultCallDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.confirmLayout.setVisibility(View.VISIBLE);
        binding.cancelButton.setOnClickListener(this);
    }

    public interface CancelListener {
        void onCancel();
    }
}
