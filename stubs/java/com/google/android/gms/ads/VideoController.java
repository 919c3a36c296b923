package com.google.android.gms.ads;

/** Stand-in for the AdMob API (play-services-ads-api is not served): plays a native ad's video. */
public interface VideoController {
    void play();

    void pause();

    void mute(boolean mute);

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /** Told when the video starts, plays, pauses, ends or is muted. */
    abstract class VideoLifecycleCallbacks {
        public void onVideoStart() {}

        public void onVideoPlay() {}

        public void onVideoPause() {}

        public void onVideoEnd() {}

        public void onVideoMute(boolean muted) {}
    }
}
