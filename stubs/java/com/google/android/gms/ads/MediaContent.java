package com.google.android.gms.ads;

/** Stand-in for the AdMob API (play-services-ads-api is not served): the video or picture of a native ad. */
public interface MediaContent {
    VideoController getVideoController();
}
