/*
 * Shows a confirmation dialog with delete and cancel buttons that the user cannot close any other
 * way. Both buttons share one click handler: delete notifies the DeleteListener if one is set, and
 * either button then dismisses. Call setListener before the user can tap delete, or the tap only
 * closes the dialog.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;

import app.binding.DeleteDialogBinding;

public class DeleteDialog extends Dialog implements View.OnClickListener {
    public DeleteDialogBinding binding;
    public Context context;
    public DeleteListener listener;

    public DeleteDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            if (listener != null) {
                listener.onDelete();
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside taps are ignored, so the buttons are the only way to close the
        // dialog.
        setCancelable(false);

        binding = DeleteDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.delete.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    public interface DeleteListener {
        void onDelete();
    }
}
