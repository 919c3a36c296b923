/*
 * Tears down streaming after a fatal stream error and asks the user to acknowledge it. run
 * releases the SPManager session, clears the sticker and stops pushing and recording. It then
 * drops all pending handler work and shows a confirm dialog whose listener reads exitCode to
 * decide how to leave.
 */
package com.telteto.vgame.activity;

import com.pridelix.StreamPusher.sdk.SPManager;
import com.telteto.vgame.R;
import com.telteto.vgame.dialog.ConfirmDialog;

public class ErrorExitRunnable implements Runnable {
    public final LiveStreamActivity activity;
    public final int exitCode;

    public ErrorExitRunnable(LiveStreamActivity activity, int exitCode) {
        this.activity = activity;
        this.exitCode = exitCode;
    }

    // Stops pushing the stream and shows an error dialog for the exit code
    @Override
    public void run() {
        SPManager.release();
        SPManager.removeSticker(null);
        SPManager.stopPushStream();
        SPManager.stopRecord();
        // Passing null removes every queued callback and message on both handlers, so no delayed
        // task runs against the stopped stream.
        LiveStreamActivity.getHandler(activity).removeCallbacksAndMessages(null);
        LiveStreamActivity.getUiHandler(activity).removeCallbacksAndMessages(null);
        ConfirmDialog dialog = new ConfirmDialog(LiveStreamActivity.getContext(activity));
        dialog.show();
        dialog.setListener(new ErrorExitConfirmListener(this, dialog));
        dialog.setDescription(activity.getString(R.string.text_alert_error));
        dialog.setAuxButtonVisible(false);
        dialog.setCancelText(LiveStreamActivity.getContext(activity).getString(R.string.text_ok));
        // Codes other than 301, 303 and 304 keep the dialog's default title.
        if (exitCode == 301) {
            dialog.setTitle(activity.getString(R.string.text_alert_error_301));
        } else if (exitCode == 303) {
            dialog.setTitle(activity.getString(R.string.text_alert_error_303));
        } else if (exitCode == 304) {
            dialog.setTitle(activity.getString(R.string.text_alert_error_304));
        }
    }
}
