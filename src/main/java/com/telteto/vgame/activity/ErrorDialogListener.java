/*
 * Handles the two buttons of the confirm dialog raised when the live socket fails to log in.
 * Commit records why the watch ended, tears the watch down, closes the room and logs the failure
 * detail. Cancel only dismisses the dialog.
 */
package com.telteto.vgame.activity;

import app.log.LogFiles;

import com.telteto.vgame.dialog.ConfirmDialog;

/** OK on the live-socket error alert ends the watch and closes the room. */
public class ErrorDialogListener implements ConfirmDialog.ConfirmListener {
    public final LiveStreamPlaySlideActivity activity;
    public final ConfirmDialog dialog;
    public final String detail;

    public ErrorDialogListener(LiveStreamPlaySlideActivity activity, ConfirmDialog dialog, String detail) {
        this.activity = activity;
        this.dialog = dialog;
        this.detail = detail;
    }

    @Override
    public void onCommit() {
        // The end source is set first, so it is already in place when live_end and finish run.
        LiveStreamPlaySlideActivity.setEndLiveSource(activity, "socket_login_failed");
        dialog.dismiss();
        activity.live_end();
        activity.finish();
        // finish only schedules the activity's close, so this log line still runs afterwards and
        // can still read logTag.
        LogFiles.writeLog(activity.logTag + " Exit Live >> socket login failed : " + detail);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
