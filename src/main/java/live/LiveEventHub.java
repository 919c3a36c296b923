/*
 * Stores one static LiveEventListener that receives named events with string parameters. Here
 * setListener is an instance method, called through INSTANCE.
 */
package live;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LiveEventHub {

    public static final LiveEventHub INSTANCE = new LiveEventHub();

    private static LiveEventListener listener;

    private LiveEventHub() {
    }

    /**
     * Null until a listener is set.
     */
    public final LiveEventListener getListener() {
        return listener;
    }

    public final void setListener(LiveEventListener liveEventListener) {
        Intrinsics.checkNotNullParameter(liveEventListener, "listener");
        listener = liveEventListener;
    }

    public interface LiveEventListener {
        void onEvent(String name, Map<String, String> params);
    }
}
