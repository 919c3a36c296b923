/*
 * Unlike the AdMob SDK's VideoOptions, this stub has no click-to-expand setting; it keeps only the
 * start-muted and custom-controls settings.
 */
package com.google.android.gms.ads;

/** Stand-in for the AdMob API (play-services-ads-api is not served): how a native ad's video starts. */
public final class VideoOptions {
    private final boolean startMuted;
    private final boolean customControlsRequested;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
        customControlsRequested = builder.customControlsRequested;
    }

    public boolean getStartMuted() { return startMuted; }

    public boolean getCustomControlsRequested() { return customControlsRequested; }

    public static final class Builder {
        private boolean startMuted = true;
        private boolean customControlsRequested;

        public Builder setStartMuted(boolean muted) {
            startMuted = muted;
            return this;
        }

        public Builder setCustomControlsRequested(boolean requested) {
            customControlsRequested = requested;
            return this;
        }

        public VideoOptions build() { return new VideoOptions(this); }
    }
}
