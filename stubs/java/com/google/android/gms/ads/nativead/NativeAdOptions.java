/*
 * Unlike the AdMob SDK, this stub defines no NATIVE_MEDIA_ASPECT_RATIO constants and never checks
 * the ratio, so an unset ratio stays 0.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for the AdMob API (play-services-ads-api is not served): options of a native ad request. */
public final class NativeAdOptions {
    private final VideoOptions videoOptions;
    private final int mediaAspectRatio;

    private NativeAdOptions(Builder builder) {
        videoOptions = builder.videoOptions;
        mediaAspectRatio = builder.mediaAspectRatio;
    }

    public VideoOptions getVideoOptions() { return videoOptions; }

    public int getMediaAspectRatio() { return mediaAspectRatio; }

    public static final class Builder {
        private VideoOptions videoOptions;
        private int mediaAspectRatio;

        public Builder setVideoOptions(VideoOptions options) {
            videoOptions = options;
            return this;
        }

        public Builder setMediaAspectRatio(int ratio) {
            mediaAspectRatio = ratio;
            return this;
        }

        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
