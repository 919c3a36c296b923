/*
 * Sends a voice seat request when the seat request dialog is dismissed. The request is built from
 * the base params plus the page's PK anchor id as seat_no, the live user, the room, the group
 * channel and coupon "0". It is posted through the page's presenter to /Live/seat_request.
 */
package com.telteto.vgame.activity;

import app.util.ParamsBuilder;

import com.telteto.vgame.bean.BaseBeanRequestLive;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.BannerDialog;

import java.util.HashMap;

/** When the voice seat request dialog closes, asks for a seat without a coupon. */
public class VoiceSeatRequestListener implements BannerDialog.DismissListener {
    public final LiveStreamPlaySlideActivity activity;

    public VoiceSeatRequestListener(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        // seat_no is filled from getPkAnchorId, the same value the page holds for the PK anchor.
        map.put("seat_no", LiveStreamPlaySlideActivity.getPkAnchorId(activity));
        map.put("other_user_id", LiveStreamPlaySlideActivity.getLiveUserId(activity));
        map.put("room_id", LiveStreamPlaySlideActivity.getRoomId(activity));
        map.put("group_id", activity.channelName);
        // The coupon is fixed at "0" on this path.
        map.put("coupon", "0");
        LiveStreamPlaySlideActivity.getPresenter(activity).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_request", map, BaseBeanRequestLive.class, false);
    }
}
