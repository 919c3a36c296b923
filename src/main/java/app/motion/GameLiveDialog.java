package app.motion;

import com.telteto.vgame.bean.GameLiveBean;

import live.GameLiveHub;

/**
 * Holds the screen that wants the game picked in the live game list; the list reports the pick
 * to GameLiveHub's listener, which setCallback sets too (the last screen set, a room or a call, gets it).
 */
public final class GameLiveDialog {
    public interface GameLiveCallback {
        void onGameSelected(GameLiveBean.DataBean data);
    }

    private static GameLiveCallback callback;

    private GameLiveDialog() {
    }

    public static void setCallback(GameLiveCallback gameLiveCallback) {
        callback = gameLiveCallback;
        GameLiveHub.setListener(gameLiveCallback::onGameSelected);
    }

    public static GameLiveCallback getCallback() {
        return callback;
    }
}
