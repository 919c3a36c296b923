/*
 * Runs when the user confirms the change-lock dialog. It cancels the activity's room-check retry
 * timer, sets the mic state on, and posts the room's current lock settings to /live/change_lock
 * through the activity's presenter, expecting a UserLiveRoomBean. A loading dialog is shown and
 * the confirm dialog is dismissed; cancelling only dismisses the dialog.
 */
package com.telteto.vgame.activity;

import android.os.CountDownTimer;

import app.util.ParamsBuilder;

import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;

import java.util.HashMap;

    public class ChangeLockDialogListener implements ConfirmDialog.ConfirmListener {
        public final LiveStreamActivity activity;
        public final ConfirmDialog dialog;

        public ChangeLockDialogListener(LiveStreamActivity activity, ConfirmDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onCommit() {
            // The retry timer field can be null, so it is read once into a local and cancelled
            // only when it is set.
            CountDownTimer timer = this.activity.checkRoomRetryTimer;
            if (timer != null) {
                timer.cancel();
            }
            LiveStreamActivity.setMicOn(this.activity, Boolean.TRUE);
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            // Room type and chat time are turned into strings by concatenating them with an empty
            // string.
            params.put("room_type", "" + LiveStreamActivity.getRoomType(this.activity));
            params.put("type_live", UserPreferences.getUserTypeLive());
            params.put("room_id", LiveStreamActivity.getRoomId(this.activity));
            params.put("chat_time", "" + LiveStreamActivity.getChatTime(this.activity));
            // Gift id and count are the values RoomGiftSelectListener stores on the activity when
            // a lock gift is chosen.
            params.put("gift_id", LiveStreamActivity.getGiftId(this.activity));
            params.put("gift_num", LiveStreamActivity.getGiftNum(this.activity));
            // pwd is sent only when a lock PIN is set, so an empty PIN leaves the key out
            // completely, while type_lock is always sent.
            if (!LiveStreamActivity.getLockPin(this.activity).equals("")) {
                params.put("pwd", "" + LiveStreamActivity.getLockPin(this.activity));
            }
            params.put("type_lock", LiveStreamActivity.getLockType(this.activity));
            params.put("end_live", "change_lock");
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/live/change_lock", params, UserLiveRoomBean.class, false);
            LiveStreamActivity.getLoadingDialog(this.activity).show();
            this.dialog.dismiss();
        }

        @Override
        public void onCancel() {
            this.dialog.dismiss();
        }
    }
