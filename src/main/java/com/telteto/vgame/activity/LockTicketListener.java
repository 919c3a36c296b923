/*
 * Receives the unlock-gift dialog's result. onUnlock stores the ticket lock, room type 1, gift id,
 * count and PIN on the activity, switches the lock icon and asks for confirmation through
 * LockConfirmListener, which reads those stored values. onDismiss resets them all to unlocked
 * defaults and restores the plain icon.
 */
package com.telteto.vgame.activity;

import com.telteto.vgame.R;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.UnlockGiftDialog;

public class LockTicketListener implements UnlockGiftDialog.UnlockGiftListener {
    public final LockClickListener clickListener;

    public LockTicketListener(LockClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onUnlock(String giftId, String giftTicketName, String giftTicketQuantity, String pinCode) {
        // The ticket lock value comes from the activity's ticket bean, not from the dialog's
        // arguments.
        LiveStreamActivity.setTicketLock(clickListener.activity, LiveStreamActivity.getTicketBean(clickListener.activity).getTicket_lock());
        LiveStreamActivity.setRoomType(clickListener.activity, 1);
        LiveStreamActivity.setGiftId(clickListener.activity, giftId);
        LiveStreamActivity.setGiftNum(clickListener.activity, giftTicketQuantity);
        LiveStreamActivity.setLockPin(clickListener.activity, pinCode);
        // Builds the confirmation text: for example, name "Rose" and quantity "3" give "Rose x3"
        // followed by the pieces string.
        String ticket = giftTicketName + " x" + giftTicketQuantity + clickListener.activity.getString(R.string.text_pieces);
        clickListener.activity.liveFragment.getBinding().lockIcon.setImageResource(R.mipmap.ic_lock_ticket_1);
        ConfirmDialog dialog = new ConfirmDialog(LiveStreamActivity.getContext(clickListener.activity));
        dialog.show();
        dialog.setListener(new LockConfirmListener(this, dialog));
        dialog.setDescription(clickListener.activity.getString(R.string.text_confirm_change_lock, ticket));
    }

    @Override
    public void onDismiss() {
        clickListener.activity.liveFragment.getBinding().lockIcon.setImageResource(R.mipmap.ic_lock_ticket_0);
        LiveStreamActivity.setTicketLock(clickListener.activity,0);
        LiveStreamActivity.setRoomType(clickListener.activity, 0);
        LiveStreamActivity.setLockPin(clickListener.activity, "");
        LiveStreamActivity.setGiftNum(clickListener.activity, "");
        LiveStreamActivity.setGiftId(clickListener.activity, "");
    }
}
