package com.google.android.gms.ads.rewarded;

/** Stand-in for the AdMob API (play-services-ads-api is not served): the reward a rewarded ad gives. */
public interface RewardItem {
    int getAmount();

    String getType();
}
