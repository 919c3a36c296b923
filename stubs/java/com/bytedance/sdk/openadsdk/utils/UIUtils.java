package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;

/** Stand-in for the Pangle/ByteDance ad SDK's UIUtils: screen measures. */
public final class UIUtils {
    public static float getScreenDensity(Context context) { return context.getResources().getDisplayMetrics().density; }
}
