/*
 * A non-cancelable confirm dialog that passes its commit and cancel buttons to a CommitListener
 * and an optional unlock button to an UnlockListener, then closes itself. Callers set the
 * listeners and the type before show(), because onCreate reads type once to decide whether the
 * unlock button appears. setMessage writes into the binding that onCreate creates, so it works
 * only after the dialog has been shown.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;

import app.binding.ExitLiveDialogBinding;

public class CommitDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public CommitListener listener;
    public UnlockListener unlockListener;
    public ExitLiveDialogBinding binding;
    /**
     * A value of 1 shows the unlock button and any other value hides it; it is read only in
     * onCreate, so a later change does not affect a view that already exists.
     */
    public int type=0;
    public CommitDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(CommitListener listener) {
        this.listener = listener;
    }
    public void setUnlockListener(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }
    public  void setType(int type)
    {
        this.type=type;
    }
    public void setMessage(String message){
        binding.title.setText(message);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit) {
            if (listener != null) {
                listener.onCommit();
            }
        } else if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }else if(v.getId()==R.id.btnUnLockLive)
        {
            if (unlockListener != null) {
                unlockListener.onUnlock();
            }
        }
        // Runs after every click, so the dialog closes even when no listener is set.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        binding = ExitLiveDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout holds a loading section and a confirm section, and only the confirm section
        // is shown here.
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        if(type==1)
        {
            binding.btnUnLockLive.setVisibility(View.VISIBLE);
        }
        else {
            binding.btnUnLockLive.setVisibility(View.GONE);
        }
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.btnUnLockLive.setOnClickListener(this);
    }

    public interface CommitListener {
        void onCancel();

        void onCommit();
    }
    public interface UnlockListener {
        void onUnlock();
    }
}
