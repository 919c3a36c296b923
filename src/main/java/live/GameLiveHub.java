/*
 * Keeps one static GameLiveListener that callers register with setListener and read back through
 * INSTANCE.getListener() to hand on DataBean updates.
 */
package live;

import com.telteto.vgame.bean.GameLiveBean;

import kotlin.jvm.internal.Intrinsics;

public final class GameLiveHub {

    public static final GameLiveHub INSTANCE = new GameLiveHub();

    private static GameLiveListener listener;

    private static String value = "";

    private GameLiveHub() {
    }

    public static final void setListener(GameLiveListener gameLiveListener) {
        Intrinsics.checkNotNullParameter(gameLiveListener, "listener");
        listener = gameLiveListener;
    }

    /**
     * Returns null until setListener has been called.
     */
    public final GameLiveListener getListener() {
        return listener;
    }

    public interface GameLiveListener {
        void onData(GameLiveBean.DataBean dataBean);
    }
}
