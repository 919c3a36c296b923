package com.google.android.gms.ads;

/** Stand-in for the AdMob API (play-services-ads-api is not served): plays a native ad's video. */
public interface VideoController {
    void play();

    void pause();

    void mute(boolean mute);
}
