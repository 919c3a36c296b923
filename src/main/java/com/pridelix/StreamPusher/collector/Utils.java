package com.pridelix.StreamPusher.collector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class Utils {
    /** "WIFI", "MOBILE", another type name, or "NONE" without a connection. */
    static String getNetworkState(Context context) {
        if (context == null) return "NONE";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : String.valueOf(info.getTypeName()).toUpperCase(); // a network without a type name (the host's default one) reports "NULL"
    }
}
