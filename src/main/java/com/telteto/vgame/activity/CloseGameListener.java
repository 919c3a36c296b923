/*
 * When the live room's game view is dismissed, tells the server to close the game. It posts the
 * activity's orderGameNo, the room id and a checksum to /Game/close_game, expecting a BeanTestRc.
 */
package com.telteto.vgame.activity;

import app.auth.Md5Hasher;
import app.util.ParamsBuilder;

import com.telteto.vgame.bean.BeanTestRc;
import com.telteto.vgame.data.UrlConfig;

import java.util.HashMap;

import app.live2.LiveRoomFragment;

    public class CloseGameListener implements LiveRoomFragment.DismissCallback2 {
        public final LiveStreamActivity activity;

        public CloseGameListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("anchorRoom", this.activity.orderGameNo);
            params.put("room_id", LiveStreamActivity.getRoomId(this.activity));
            // check_sum is the MD5 of the order number followed by a fixed suffix, so it changes
            // whenever orderGameNo changes; a null order number is hashed as the text "null".
            params.put("check_sum", Md5Hasher.md5(this.activity.orderGameNo + "YOUR_CHECK_SUM_SALT"));
            LiveStreamActivity.getPresenter(this.activity).loadNetData(UrlConfig.getApiUrl() + "/Game/close_game", params, BeanTestRc.class, false);
        }
    }
