package app.callback;

/**
 * Tells the login screen when the login clip download (ClipDownloader) has finished or failed, so it
 * can switch from its placeholder to the clip or to the fallback image.
 */
public final class DownloadCallbackHub {
    private static Listener listener;

    public static void set(Listener callback) {
        listener = callback;
    }

    public static Listener get() {
        return listener;
    }

    public interface Listener {
        void onComplete();

        void onError();
    }
}
