package app.motion;

import com.telteto.vgame.bean.GameLiveBean;

/**
 * Holds the screen that wants the game picked in the live game list; the list reports the pick
 * through getCallback().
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
    }

    public static GameLiveCallback getCallback() {
        return callback;
    }
}
