/*
 * Handles the ticket unlock confirmation that RoomEnterTask opens for lock types "5" and "7", with
 * type "4". Cancel only closes the dialog. Commit dismisses it, requests the join with that code,
 * the bean's gift id and an empty password, logs "UnLock Ticket" and shows the loading dialog.
 */
package com.telteto.vgame.activity;

import app.log.LogFiles;

import com.telteto.vgame.bean.UserWaitRoomBean;
import com.telteto.vgame.dialog.ConfirmDialog;

public class UnlockTicketListener implements ConfirmDialog.ConfirmListener {
    public final RoomEnterTask roomEnterTask;
    public final ConfirmDialog dialog;
    public final String type;
    public final UserWaitRoomBean bean;

    public UnlockTicketListener(RoomEnterTask task, ConfirmDialog dialog, String type, UserWaitRoomBean bean) {
        roomEnterTask = task;
        this.dialog = dialog;
        this.type = type;
        this.bean = bean;
    }

    @Override
    public void onCancel() {
        this.dialog.cancel();
    }

    @Override
    public void onCommit() {
        this.dialog.dismiss();
        roomEnterTask.activity.requestJoinRoom(this.type, bean.getData().getGift_id(), "");
        LogFiles.writeLog(roomEnterTask.activity.logTag + " LockRoom >> " + "UnLock Ticket");
        LiveStreamPlaySlideActivity.getLoadingDialog(roomEnterTask.activity).show();
    }
}
