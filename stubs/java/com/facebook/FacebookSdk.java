package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook Android SDK (no Facebook app or network here): SDK set-up. */
public final class FacebookSdk {
    private static boolean initialized;

    public static boolean isInitialized() { return initialized; }

    public static void sdkInitialize(Context context) { initialized = true; }
}
