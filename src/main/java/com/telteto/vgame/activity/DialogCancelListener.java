/*
 * Confirm-dialog listener that dismisses its dialog on both cancel and commit, so either button
 * simply closes it with no further action.
 */
package com.telteto.vgame.activity;

import com.telteto.vgame.dialog.ConfirmDialog;

public class DialogCancelListener implements ConfirmDialog.ConfirmListener {
    public final LiveStreamActivity activity;
    public final ConfirmDialog dialog;

    public DialogCancelListener(LiveStreamActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onCommit() {
        dialog.dismiss();
    }
}
