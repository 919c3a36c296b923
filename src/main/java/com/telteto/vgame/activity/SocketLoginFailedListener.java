/*
 * Backs the confirm dialog shown when the socket login fails. Confirming records
 * "socket_login_failed" as the exit reason, dismisses the dialog, ends the live session, finishes
 * the activity and logs the error detail. Cancelling only dismisses the dialog.
 */
package com.telteto.vgame.activity;

import app.log.LogFiles;

import com.telteto.vgame.dialog.ConfirmDialog;

    public class SocketLoginFailedListener implements ConfirmDialog.ConfirmListener {
        public final LiveStreamActivity activity;
        public final ConfirmDialog dialog;
        public final String detail;

        public SocketLoginFailedListener(LiveStreamActivity activity, ConfirmDialog dialog, String errorDetail) {
            this.activity = activity;
            this.dialog = dialog;
            this.detail = errorDetail;
        }

        @Override
        public void onCommit() {
            // The exit reason is recorded before live_end runs, so it is already set when the
            // session ends.
            LiveStreamActivity.recordExitReason(this.activity, "socket_login_failed");
            this.dialog.dismiss();
            this.activity.live_end();
            // finish comes after live_end, so the session is ended before the activity closes.
            this.activity.finish();
            LogFiles.writeLog("ls  Exit Live >> socket login failed : " + this.detail);
        }

        @Override
        public void onCancel() {
            this.dialog.dismiss();
        }
    }
