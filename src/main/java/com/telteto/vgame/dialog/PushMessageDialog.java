/*
 * Asks the user to confirm or cancel in an alert titled with text_push_message. The user can leave
 * only through its buttons. Commit calls onCommit with the fixed text "Commit", cancel calls
 * onCancel, and both then dismiss the dialog. Clicks on views with other ids do nothing.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;

import app.binding.DialogAlertSystemBinding;

public class PushMessageDialog extends Dialog implements View.OnClickListener {
    public CommitListener listener;
    public Context context;

    public PushMessageDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(CommitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Anything that is not cancel goes through this branch. Commit is handled inside it, and
        // the early return keeps any other id from dismissing the dialog. Cancel falls through to
        // the code below.
        if (id != R.id.cancel) {
            if (id != R.id.commit) {
                return;
            }
            if (listener != null) {
                listener.onCommit("Commit");
            }
            dismiss();
            return;
        }
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DialogAlertSystemBinding binding = DialogAlertSystemBinding.inflate(getLayoutInflater());
        setCancelable(false);
        setContentView(binding.getRoot());
        binding.title.setText(context.getString(R.string.text_push_message));
        binding.cancel.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

    public interface CommitListener {
        void onCommit(String text);

        void onCancel();
    }
}
