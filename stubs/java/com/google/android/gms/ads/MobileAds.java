package com.google.android.gms.ads;

import android.webkit.WebView;

/** Stand-in for the AdMob API (play-services-ads-api is not served): the SDK's entry point. */
public final class MobileAds {
    /** Web views are registered so their pages' ads could be measured; with no ad SDK here there is nothing to attach. */
    public static void registerWebView(WebView webView) {
    }
}
