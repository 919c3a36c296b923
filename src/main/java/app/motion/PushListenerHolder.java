package app.motion;

import java.util.Map;

/**
 * Hands live-chat pushes from the messaging service to the live screen that registered last.
 */
public final class PushListenerHolder {
    public interface PushListener {
        void onMessage(String message, Map data);
    }

    public static final PushListenerHolder instance = new PushListenerHolder();

    private PushListener pushListener;

    private PushListenerHolder() {
    }

    public void setListener(PushListener listener) {
        pushListener = listener;
    }

    public PushListener getPushListener() {
        return pushListener;
    }
}
