package common;

import android.view.View;

import app.util.AppUtils;

/** Reports a tapped view of the live screen as a page event named after its id. */
public final class ClickTracker {
    private ClickTracker() {}

    public static void trackClick(View view) {
        String name = view.getId() == View.NO_ID ? "click" : view.getResources().getResourceEntryName(view.getId());
        AppUtils.trackPageEvent("live_stream", name);
    }
}
