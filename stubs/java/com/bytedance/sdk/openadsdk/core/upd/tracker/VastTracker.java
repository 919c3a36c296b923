package com.bytedance.sdk.openadsdk.core.upd.tracker;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.upd.vast.VastError;
import com.bytedance.sdk.openadsdk.network.NetManager;

import java.util.List;

/** Stand-in for the Pangle/ByteDance ad SDK's VastTracker: a tracking URL of a VAST ad, pinged when its event happens. */
public class VastTracker {
    private final String url;

    public VastTracker(String url) { this.url = url; }

    /** Pings each tracker's URL on a worker thread, with [ERRORCODE] and [CONTENTPLAYHEAD] filled in. */
    public static void track(Context context, List<VastTracker> trackers, VastError error, long playheadMs, String assetUri, String reason) {
        new Thread(() -> {
            for (VastTracker t : trackers) {
                String u = t.url.replace("[ERRORCODE]", error == null ? "" : String.valueOf(error.getCode()))
                        .replace("[CONTENTPLAYHEAD]", String.valueOf(Math.max(0, playheadMs)));
                try {
                    com.bytedance.sdk.component.net.request.GetRequest r = NetManager.getInstance().getNetClient().newGetRequest();
                    r.url(u);
                    r.execute().close();
                } catch (Exception e) {
                    android.util.Log.w("VastTracker", "ping failed: " + u, e);
                }
            }
        }).start();
    }
}
