/*
 * A non-cancelable confirm dialog with a commit button, a cancel button and an optional unlock
 * button; it reports the first two to a ConfirmListener. The view binding is created in onCreate,
 * so mode must be set before show(), and any setter that touches binding works only after show()
 * has run onCreate. Any button press, including the unlock button, dismisses the dialog after the
 * listener call.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.DialogConfirmCallBinding2;

import com.telteto.vgame.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public DialogConfirmCallBinding2 binding;
    public ConfirmListener listener;
    public Context context;
    /**
     * A value of 1 shows btnUnLockLive and any other value hides it. It is read once in onCreate,
     * so changing it on a dialog already shown has no effect.
     */
    public int mode = 0;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog; only a button press does,
        // through onClick.
        setCancelable(false);
        binding = DialogConfirmCallBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog starts in the confirm state, and showContent swaps these two layouts to show
        // loading.
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        if (mode == 1) {
            binding.btnUnLockLive.setVisibility(View.VISIBLE);
        } else {
            binding.btnUnLockLive.setVisibility(View.GONE);
        }
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.btnUnLockLive.setOnClickListener(this);

    }


    // Shows the loading view in place of the confirm buttons
    public void showContent() {
        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.layoutConfirm.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles the cancel button, whose click calls onCancel. GONE lets the hidden button give up
     * its space in the layout.
     */
    public void setAuxButtonVisible(boolean isShow) {
        if (isShow) {
            binding.cancel.setVisibility(View.VISIBLE);

        } else {
            binding.cancel.setVisibility(View.GONE);

        }
    }

    /**
     * Toggles the commit button, whose click calls onCommit.
     */
    public void setCancelVisible(boolean isShow) {
        if (isShow) {
            binding.commit.setVisibility(View.VISIBLE);

        } else {
            binding.commit.setVisibility(View.GONE);

        }
    }

    public void setTitle(String title) {
        binding.massage.setText(title);
    }

    public void setTitleVisible(boolean isShow) {
        binding.massage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setCommitText(String text) {
        binding.cancel.setText(text);
    }
    /**
     * Writes the commit button's label, while setCommitText writes the cancel button's. Callers
     * must pick the method by the button they want to change.
     */
    public void setCancelText(String text) {
        binding.commit.setText(text);
    }

    /**
     * Makes the duration view visible only once a message is set; nothing here hides it again.
     */
    public void setMessage(String message) {
        binding.duration.setVisibility(View.VISIBLE);
        binding.duration.setText(message);
    }

    @Override
    public void onClick(View v) {
        // Every branch falls through to dismiss(), so the listener runs while the dialog is still
        // showing, and a null listener still closes it.
        switch (v.getId()) {
            case R.id.cancel:
                if (this.listener != null) {
                    this.listener.onCancel();
                }
                break;

            case R.id.commit:
                if (this.listener != null) {
                    this.listener.onCommit();
                }
                break;
            // The unlock button has no listener callback, so pressing it only dismisses the
            // dialog.
            case R.id.btnUnLockLive:
                break;
            default:
                break;
        }

        dismiss();

    }

    public interface ConfirmListener{
        void onCommit();
        void onCancel();
    }

    /**
     * Like setMessage, this reveals tvExpire only when text is given.
     */
    public void setNotice (String textNotice){
        binding.tvExpire.setVisibility(View.VISIBLE);
        binding.tvExpire.setText(textNotice);
    }

    /**
     * Fills the title view, while setTitle fills massage instead.
     */
    public void setDescription(String description) {
        binding.title.setText(description);
    }
    public void setDescriptionVisible(Boolean isShow) {
        if (isShow) {
            binding.title.setVisibility(View.VISIBLE);

        } else {
            binding.title.setVisibility(View.GONE);
        }
    }

}
