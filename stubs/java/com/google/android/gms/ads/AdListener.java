package com.google.android.gms.ads;

/** Stand-in for the AdMob API (play-services-ads-api is not served): told what happens to a banner or native ad. */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
