/*
 * When the seat input dialog returns a coupon and a seat, builds the base request parameters, adds
 * the seat, the live user's ID, the room ID, the activity's channel name as group and the coupon,
 * and posts them through the activity's presenter to the seat_request endpoint, expecting a
 * BaseBeanRequestLive.
 */
package com.telteto.vgame.activity;

import app.util.ParamsBuilder;

import com.telteto.vgame.bean.BaseBeanRequestLive;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.SeatInputDialog;

import java.util.HashMap;

public class CouponSeatListener implements SeatInputDialog.OnValuePairListener {
    public final LiveStreamPlaySlideActivity activity;

    public CouponSeatListener(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        activity = liveStreamPlaySlideActivity;
    }

    @Override
    public void onValuesSelected(String str, String str2) {
        // The first value is sent as the coupon and the second as the seat number.
        HashMap baseParams = ParamsBuilder.getBaseParams();
        baseParams.put("seat_no", str2);
        baseParams.put("other_user_id", LiveStreamPlaySlideActivity.getLiveUserId(activity));
        baseParams.put("room_id", LiveStreamPlaySlideActivity.getRoomId(activity));
        baseParams.put("group_id", activity.channelName);
        baseParams.put("coupon", str);
        LiveStreamPlaySlideActivity.getPresenter(this.activity).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_request", baseParams, BaseBeanRequestLive.class, false);
    }
}
