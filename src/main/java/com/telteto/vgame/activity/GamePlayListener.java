/*
 * When a game is picked in the game live dialog, asks the server to start it for this room. It
 * posts the game id, room id and current user id with game_type "2" and is_pin "0", and expects a
 * GameCenterBean.DataGameBean.
 */
package com.telteto.vgame.activity;

import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GameLiveBean;

import app.motion.GameLiveDialog;
import app.util.ParamsBuilder;

import java.util.HashMap;

    public class GamePlayListener implements GameLiveDialog.GameLiveCallback {
        public final LiveStreamActivity activity;

        public GamePlayListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGameSelected(GameLiveBean.DataBean gameData) {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            // The game id is turned into a string by concatenating it with an empty string.
            params.put("game_id", "" + gameData.getGame_id());
            params.put("room_id", LiveStreamActivity.getRoomId(this.activity));
            params.put("user_id_live", LiveStreamActivity.getCurrentUserId(this.activity));
            params.put("game_type", "2");
            params.put("is_pin", "0");
            // The last notice is set to "game_center" before loadNetData is called, so it is
            // already in place when the request starts.
            LiveStreamActivity.setLastNotice(this.activity, "game_center");
            LiveStreamActivity.getPresenter(this.activity).loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean.class, false);
        }
    }
