/*
 * Holds the slide activity as a LiveContentFragment.LiveMarker and adds no methods of its own.
 */
package com.telteto.vgame.activity;

import app.live2.LiveContentFragment;

public class EmptyItemListener implements LiveContentFragment.LiveMarker {
    public final LiveStreamPlaySlideActivity activity;

    public EmptyItemListener(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        activity = liveStreamPlaySlideActivity;
    }
}
