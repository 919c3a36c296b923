/*
 * Turns seat actions from the live room fragment into server requests. Each one posts the base
 * params plus its own fields to a /Live/seat_* endpoint and expects a BaseBean: reject, lock or
 * unlock, user exit, accept and invite. Each request key is filled from a fixed argument position.
 */
package com.telteto.vgame.activity;

import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.data.UrlConfig;

import app.util.ParamsBuilder;

import java.util.HashMap;

import app.live2.LiveRoomFragment;

    public class SeatActionListener implements LiveRoomFragment.MessageListener {
        public final LiveStreamActivity activity;

        public SeatActionListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSendMessage(String groupId, String orderNo) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            // The first argument is sent as order_no and the second as group_id.
            params.put("order_no", groupId);
            params.put("group_id", orderNo);
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_owner_reject", params, BaseBean.class, false);
        }

        @Override
        public void onGift(String seatNo, String groupId, String orderNo, String groupName) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            // The arguments are sent in order as room_id, group_id and seat_no.
            params.put("room_id", seatNo);
            params.put("group_id", groupId);
            params.put("seat_no", orderNo);
            // A fourth argument of exactly "0" sends seat_lock, and any other value, including an
            // empty one, sends seat_unlock; a null value throws.
            if (groupName.equals("0")) {
                LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_lock", params, BaseBean.class, false);
            } else {
                LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_unlock", params, BaseBean.class, false);
            }
        }

        @Override
        public void onFollowUser(String groupId, String userId, String orderNo) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            // The third argument is sent as seat_no, the first as order_no and the second as
            // group_id; type_exit is always "1".
            params.put("seat_no", orderNo);
            params.put("order_no", groupId);
            params.put("group_id", userId);
            params.put("type_exit", "1");
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_user_exit", params, BaseBean.class, false);
        }

        @Override
        public void onReport(String groupId, String orderNo) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            // Same key mapping as the reject request, sent to seat_owner_accept instead.
            params.put("order_no", groupId);
            params.put("group_id", orderNo);
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_owner_accept", params, BaseBean.class, false);
        }

        @Override
        public void onAnnounce(String orderNo, String userId, String groupId, String orderNo2) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            // The second argument becomes other_user_id, the fourth room_id and the first
            // group_id.
            params.put("other_user_id", userId);
            params.put("room_id", orderNo2);
            params.put("group_id", orderNo);
            // Commas are stripped from the third argument before it is sent as coupon, so "1,000"
            // goes out as "1000".
            params.put("coupon", groupId.replace(",", ""));
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_owner_invite", params, BaseBean.class, false);
        }
    }
