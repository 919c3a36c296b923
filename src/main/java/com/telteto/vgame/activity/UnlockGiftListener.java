/*
 * Handles the gift unlock confirmation for a locked room. Cancel just closes the dialog. Commit
 * dismisses it, asks the activity to join with the stored type code (RoomEnterTask passes "1") and
 * the bean's gift id with an empty password, logs the unlock and shows the loading dialog.
 */
package com.telteto.vgame.activity;

import app.log.LogFiles;

import com.telteto.vgame.bean.UserWaitRoomBean;
import com.telteto.vgame.dialog.ConfirmDialog;

public class UnlockGiftListener implements ConfirmDialog.ConfirmListener {
    public final RoomEnterTask roomEnterTask;
    public final ConfirmDialog dialog;
    public final String type;
    public final UserWaitRoomBean bean;

    public UnlockGiftListener(RoomEnterTask task, ConfirmDialog dialog, String type, UserWaitRoomBean bean) {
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
        LogFiles.writeLog(roomEnterTask.activity.logTag + " LockRoom >> " + "UnLock Gift");
        LiveStreamPlaySlideActivity.getLoadingDialog(roomEnterTask.activity).show();
    }
}
