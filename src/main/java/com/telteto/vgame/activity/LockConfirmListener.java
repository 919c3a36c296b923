/*
 * Sends a room lock change to the server once the host confirms it. onCommit builds the base
 * parameters plus room type, live type, room id, chat time, an end_live marker and the masked
 * topic. For a gift-locked room (type 1) it also adds gift id, count, an optional PIN and a lock
 * type. It then marks the lock as changed, posts to /live/change_lock through the presenter
 * expecting a UserLiveRoomBean, shows the loading dialog and dismisses the confirm dialog.
 */
package com.telteto.vgame.activity;

import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;

import app.util.ParamsBuilder;

import java.util.HashMap;

import app.log.Logger;

public class LockConfirmListener implements ConfirmDialog.ConfirmListener {
    public final LockTicketListener ticketListener;
    public final ConfirmDialog dialog;

    public LockConfirmListener(LockTicketListener ticketListener, ConfirmDialog dialog) {
        this.ticketListener = ticketListener;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onCommit() {
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        map.put("room_type", LiveStreamActivity.getRoomType(ticketListener.clickListener.activity) + "");
        map.put("type_live", UserPreferences.getUserTypeLive());
        map.put("room_id", LiveStreamActivity.getRoomId(ticketListener.clickListener.activity));
        map.put("chat_time", String.valueOf(LiveStreamActivity.getChatTime(ticketListener.clickListener.activity)));
        map.put("end_live", "change_lock");
        // The lock-changed flag is set before the request is sent, not after a reply.
        LiveStreamActivity.setLockChanged(ticketListener.clickListener.activity, true);
        // Room type 0, as set when the gift dialog is dismissed, sends no gift, PIN or lock-type
        // fields.
        if (LiveStreamActivity.getRoomType(ticketListener.clickListener.activity) == 1) {
            map.put("gift_id", LiveStreamActivity.getGiftId(ticketListener.clickListener.activity) + "");
            map.put("gift_num", LiveStreamActivity.getGiftNum(ticketListener.clickListener.activity) + "");
            // An empty PIN means none was chosen, so the pwd parameter is left out.
            if (!LiveStreamActivity.getLockPin(ticketListener.clickListener.activity).equals("")) {
                map.put("pwd", LiveStreamActivity.getLockPin(ticketListener.clickListener.activity) + "");
            }
            // Only whether a PIN is set is logged, never the PIN itself
            Logger.debug("gift_Lock_pin set : " + !LiveStreamActivity.getLockPin(ticketListener.clickListener.activity).equals(""));
            // Ticket lock combined with a PIN maps to its own lock type
            if (LiveStreamActivity.getTicketLock(ticketListener.clickListener.activity) == 1) {
                if (!LiveStreamActivity.getLockPin(ticketListener.clickListener.activity).equals(""))
                    map.put("type_lock", "6");
                else
                    map.put("type_lock", "4");
            }
            else if (LiveStreamActivity.getTicketLock(ticketListener.clickListener.activity) == 2) {
                if (!LiveStreamActivity.getLockPin(ticketListener.clickListener.activity).equals(""))
                    map.put("type_lock", "7");
                else
                    map.put("type_lock", "5");
            }
            else
                map.put("type_lock", LiveStreamActivity.getLockType(ticketListener.clickListener.activity));
        }

        map.put("topic_live", ticketListener.clickListener.activity.maskBannedWords(ticketListener.clickListener.activity.liveTopic));
        LiveStreamActivity.getPresenter(ticketListener.clickListener.activity).loadNetData(UrlConfig.getApiUrl() + "/live/change_lock", map, UserLiveRoomBean.class, false);
        LiveStreamActivity.getLoadingDialog(ticketListener.clickListener.activity).show();
        dialog.dismiss();
    }
}
