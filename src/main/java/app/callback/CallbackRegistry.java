package app.callback;

import app.model.Result;

/**
 * Hands the login SDK's outcome back to the screen that opened it (LoginActivity, LoginDialog): the
 * opener sets the listener, the SDK pages report the signed-in account, a failure or a cancel.
 */
public final class CallbackRegistry {
    public static ResultListener listener;

    public static ResultListener getListener() {
        return listener;
    }

    public static void setListener(ResultListener resultListener) {
        listener = resultListener;
    }

    public interface ResultListener {
        void onSuccess(Result result);

        void onFailed(String error);

        void onCancel();
    }
}
