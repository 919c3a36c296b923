/*
 * Shows the unlock-gift dialog on a click when the activity has one. Each time it attaches a fresh
 * LockTicketListener, so the dialog's result flows back to this listener's activity.
 */
package com.telteto.vgame.activity;

import android.view.View;

public class LockClickListener implements View.OnClickListener {
    public final LiveStreamActivity activity;

    public LockClickListener(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LiveStreamActivity.getUnlockGiftDialog(activity) != null) {
            LiveStreamActivity.getUnlockGiftDialog(activity).setListener(new LockTicketListener(this));
            LiveStreamActivity.getUnlockGiftDialog(activity).show();
        }
    }
}
