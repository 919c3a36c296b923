/*
 * Base class for loading VAST ad markup: the constructor turns the requested pixel size into an
 * aspect ratio and a dp width, fetchVast downloads one document over HTTP, and subclasses
 * implement parseVast. wrapperDepth persists across fetchVast calls on the same instance, so every
 * call made while under the limit uses up one level. Failures are reported as "load_vast" events
 * and, when trackers are present, as a wrapper timeout.
 */
package com.bytedance.sdk.openadsdk.core.upd.vast;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.request.GetRequest;
import com.bytedance.sdk.openadsdk.core.upd.VastModel;
import com.bytedance.sdk.openadsdk.core.upd.tracker.VastTracker;
import com.bytedance.sdk.openadsdk.network.NetManager;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.utils.UIUtils;

import java.io.File;
import java.util.List;

/**
 * VAST 解析器
 *
 */
public abstract class VastLoader {

    protected final Context appContext;
    public int vastType;

    protected int widthDp = 0;

    protected double ratio = 0;

    public int wrapperDepth;

    public LoadState state;


    public VastLoader(Context context, int width, int height) {
        // ratio stays 0 unless both sides are positive; for example, 1080 by 1920 gives 0.5625.
        if (height > 0 && width > 0) {
            ratio = (double) width / height;
        }
        float density = UIUtils.getScreenDensity(context);
        // Converts pixels to dp, for example 1080 px at density 3.0 gives 360; widthDp stays 0
        // when density is 0 or width is not positive.
        if (density != 0 && width > 0) {
            widthDp = (int) (width / density);
        }
        appContext = context.getApplicationContext();
    }


    public void reportError(Exception e, int code) {
        // Any exception while building or sending the event is swallowed, so reporting never
        // throws to the caller.
        try {
            final JSONObject object = new JSONObject();
            object.put("exception", e.getMessage());
            object.put("error_code", code);
            EventReporter.getInstance().report("load_vast", object);
        } catch (Exception ignored) {
        }
    }


    public boolean isUnsupportedVersion(String version) {
        // Only numeric text of 2 or more counts as supported. Blank or non-numeric text returns
        // true.
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        try {
            double ver = Double.parseDouble(version);
            return ver < 2;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public String fetchVast(String vastUrl, List<VastTracker> adLog) {
        // Limits how many wrapper levels are followed
        if (wrapperDepth >= 5) {
            return null;
        }
        // The depth is raised before the null check, so a null URL still uses up one level.
        wrapperDepth++;
        if (vastUrl == null) return null;
        String body = null;
        try {
            GetRequest request = NetManager.getInstance().getNetClient().newGetRequest();
            request.url(vastUrl);
            NetResponse response = request.execute();
            // If close fails after the body was read, the caught exception is reported but the
            // read text is still returned.
            try {
                body = response.bodyString();
            } finally {
                response.close();
            }
            return body;
        } catch (Exception e) {
            reportError(e, 0);
            // adLog must not be null; the timeout is tracked only when there are trackers.
            if (!adLog.isEmpty()) {
                VastTracker.track(null, adLog, VastError.WRAPPER_TIMEOUT, -1L, null, null);
            }
        }
        return body;
    }

    public abstract VastModel parseVast(String vastUrl, File folder, List<VastTracker> adLog);


    public static class LoadState {
        public int maxRetries;
        public int retryCount;
        public boolean cached;
    }
}
