package com.telteto.vgame.activity;

import android.view.KeyEvent;

import app.live2.LiveContentFragment;

/** The page's exit button leaves the room the way the back key does. */
public class CloseCallbackListener implements LiveContentFragment.CloseCallback {
    public final LiveStreamPlaySlideActivity activity;

    public CloseCallbackListener(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose3() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
