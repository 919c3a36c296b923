/*
 * Sends the live room fragment's seat actions to the server, each under the key its parameter is
 * named for. Reject and accept carry an order and group, and lock or unlock carries room, group
 * and seat. Exit adds the seat and type_exit "1", and invite carries the other user, room, group
 * and a coupon. Every call posts the base params to a /Live/seat_* endpoint and expects a
 * BaseBean.
 */
package com.telteto.vgame.activity;

import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.data.UrlConfig;

import app.util.ParamsBuilder;

import java.util.HashMap;

import app.live2.LiveRoomFragment;

    public class SeatActionListener2 implements LiveRoomFragment.MessageListener {
        public final LiveStreamActivity activity;

        public SeatActionListener2(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSendMessage(String orderNo, String groupId) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("order_no", orderNo);
            params.put("group_id", groupId);
            // The reject request goes to seat_owner_reject with only order_no and group_id added
            // to the base params.
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_owner_reject", params, BaseBean.class, false);
        }

        @Override
        public void onGift(String roomId, String groupId, String seatNo, String lockState) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("room_id", roomId);
            params.put("group_id", groupId);
            params.put("seat_no", seatNo);
            // A lockState of exactly "0" asks for seat_lock, and any other value asks for
            // seat_unlock; a null lockState throws.
            if (lockState.equals("0")) {
                LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_lock", params, BaseBean.class, false);
            } else {
                LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_unlock", params, BaseBean.class, false);
            }
        }

        @Override
        public void onFollowUser(String orderNo, String groupId, String seatNo) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("seat_no", seatNo);
            params.put("order_no", orderNo);
            params.put("group_id", groupId);
            // type_exit is always "1" for an exit started from this listener.
            params.put("type_exit", "1");
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_user_exit", params, BaseBean.class, false);
        }

        @Override
        public void onReport(String orderNo, String groupId) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("order_no", orderNo);
            params.put("group_id", groupId);
            // The accept request sends the same two keys as the reject request, to
            // seat_owner_accept.
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_owner_accept", params, BaseBean.class, false);
        }

        @Override
        public void onAnnounce(String groupId, String otherUserId, String coupon, String roomId) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("other_user_id", otherUserId);
            params.put("room_id", roomId);
            params.put("group_id", groupId);
            // Commas are removed from the coupon before sending, so "2,500" becomes "2500"; any
            // other characters pass through unchanged.
            params.put("coupon", coupon.replace(",", ""));
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Live/seat_owner_invite", params, BaseBean.class, false);
        }
    }
