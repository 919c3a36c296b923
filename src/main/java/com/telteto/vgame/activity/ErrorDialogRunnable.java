/*
 * Shuts down the live session's media, then shows an error confirmation whose message and commit
 * action depend on the error code. When run, it either releases media through the activity or
 * stops the push SDK's stream, recording and sticker and clears both handlers, so no queued work
 * touches the released SDK. The dialog is shown, then given its listener, detail text and a
 * code-specific message. Codes other than 301, 303 and 304 get no message and a commit that does
 * nothing, so the dialog stays open.
 */
package com.telteto.vgame.activity;

import app.dialog.ConfirmDialog;
import app.log.LogFiles;
import app.util.AppUtils;

import com.pridelix.StreamPusher.sdk.SPManager;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

class ErrorDialogRunnable implements Runnable {

    final LiveStreamActivity activity;
    /**
     * Chooses both the message shown and what the commit button does.
     */
    final int errorCode;

    ErrorDialogRunnable(LiveStreamActivity activity, int errorCode) {

        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // A liveType of "2" takes the activity's own release path; any other value releases the
        // push SDK directly.
        if (LiveStreamActivity.getLiveType(activity).equals("2")) {
            // 处理 liveType 为 "2" 的情况
            activity.releaseMedia();
        } else {
            SPManager.release();
            SPManager.removeSticker(null);
            SPManager.stopPushStream();
            SPManager.stopRecord();

            // Passing null removes every pending callback and message on each handler.
            LiveStreamActivity.getMainHandler(activity).removeCallbacksAndMessages(null);
            LiveStreamActivity.getUiHandler(activity).removeCallbacksAndMessages(null);
        }

        final ConfirmDialog dialog = new ConfirmDialog(LiveStreamActivity.getContext(activity));
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener2() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onCommit() {
                switch (errorCode) {
                    case 301:
                        // For 301 the end reason "rc_timeout" is recorded before finishing, and
                        // the home screen is told of the error through an EventBus event.
                        LiveStreamActivity.setEndLiveReason(activity, "rc_timeout");
                        dialog.dismiss();
                        activity.finish();
                        EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.ERROR_RC));
                        LogFiles.writeLog("ls  Exit Live >> Click 301");
                        break;
                    case 303:
                        // For 303 a session still live goes through the activity's end-of-live
                        // flow with reason "cdn_close"; otherwise the screen just finishes.
                        if (AppUtils.isLiveActive(LiveStreamActivity.getContext(activity))) {
                            LiveStreamActivity.setEndLiveReason(activity, "cdn_close");
                            activity.live_end();
                        } else {
                            activity.finish();
                        }
                        LogFiles.writeLog("ls  Exit Live >> Click 303");
                        dialog.dismiss();
                        break;
                    case 304:
                        activity.finish();
                        LogFiles.writeLog("ls  Exit Live >> Click 304");
                        dialog.dismiss();
                        break;
                    // Unknown codes do not dismiss, so commit leaves the dialog showing.
                    default:
                        break;
                }
            }
        });

        dialog.setDetailText(activity.getString(R.string.text_alert_error));
        dialog.setHintVisible(false);
        dialog.setCommitText(LiveStreamActivity.getContext(activity).getString(R.string.text_ok));

        switch (errorCode) {
            case 301:
                dialog.setMessage(activity.getString(R.string.text_alert_error_301));
                break;
            case 303:
                dialog.setMessage(activity.getString(R.string.text_alert_error_303));
                break;
            case 304:
                dialog.setMessage(activity.getString(R.string.text_alert_error_304));
                break;
            default:
                break;
        }
    }
}
