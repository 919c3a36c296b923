/*
 * Handles the buttons of the error dialog built by ErrorExitRunnable and picks the exit path from
 * its exit code. Cancel only dismisses the dialog. On commit, 301 records an rc_timeout reason,
 * finishes the activity and posts a home error event. 303 ends the live with reason cdn_close when
 * the network is up, and otherwise just finishes. 304 just finishes. Any other code leaves the
 * dialog open.
 */
package com.telteto.vgame.activity;

import app.log.LogFiles;

import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.dialog.ConfirmDialog;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class ErrorExitConfirmListener implements ConfirmDialog.ConfirmListener {
    public final ErrorExitRunnable runnable;
    public final ConfirmDialog dialog;

    public ErrorExitConfirmListener(ErrorExitRunnable runnable, ConfirmDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onCommit() {
        if (runnable.exitCode == 301) {
            LiveStreamActivity.setEndLiveReason(runnable.activity, "rc_timeout");
            dialog.dismiss();
            runnable.activity.finish();
            EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.ERROR_RC));
            LogFiles.writeLog("ls  Exit Live >> Click 301");
        } else if (runnable.exitCode == 303) {
            // Without a network the end-live call is skipped and the activity simply closes.
            if (AppUtils.hasNetworkAvailable(LiveStreamActivity.getContext(runnable.activity))) {
                LiveStreamActivity.setEndLiveReason(runnable.activity, "cdn_close");
                runnable.activity.live_end();
            } else {
                runnable.activity.finish();
            }
            LogFiles.writeLog("ls  Exit Live >> Click 303");
            dialog.dismiss();
        } else if (runnable.exitCode == 304) {
            runnable.activity.finish();
            LogFiles.writeLog("ls  Exit Live >> Click 304");
            dialog.dismiss();
        }
    }
}
