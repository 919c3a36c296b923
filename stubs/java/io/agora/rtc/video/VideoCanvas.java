package io.agora.rtc.video;

import android.view.View;

/** Stand-in for Agora RTC 3.x (io.agora.rtc; its native engine cannot load in a JVM): a view that shows a user's video. */
public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
