package com.google.android.gms.ads;

/** Stand-in for the AdMob API (play-services-ads-api is not served): told what happens to a full-screen ad. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
