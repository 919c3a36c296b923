/*
 * Moves the live watermark view while its animated WebP plays. Each run fires on the activity's
 * refreshTimer, every 400 ms as WebpLoadListener schedules it. Once the drawable has reached frame
 * 110, it picks one of five edge gravities at random and writes it into the FrameLayout params it
 * shares with WebpLoadListener. The view update itself goes to the UI thread through
 * LayoutParamsUpdater.
 */
package com.telteto.vgame.activity;

import android.view.Gravity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

import java.util.TimerTask;

public class GravityTimerTask extends TimerTask {
    public final WebpLoadListener listener;
    public final WebpDrawable drawable;

    public GravityTimerTask(WebpLoadListener listener, WebpDrawable drawable) {
        this.listener = listener;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // Once the animation has passed frame 110, move the view to a random edge position
        if (this.drawable.getFrameIndex() >= 110) {
            // nextInt(5) yields 0 to 4, so every value hits one case below. The pick is also
            // stored on the activity as retryCount.
            this.listener.activity.retryCount = this.listener.random.nextInt(5);
            switch (this.listener.activity.retryCount) {
                case 0:
                    this.listener.params.gravity = Gravity.START|Gravity.TOP;
                    break;
                case 1:
                    this.listener.params.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
                    break;
                case 2:
                    this.listener.params.gravity = Gravity.START|Gravity.BOTTOM;
                    break;
                case 3:
                    this.listener.params.gravity = Gravity.END|Gravity.CENTER_VERTICAL;
                    break;
                case 4:
                    this.listener.params.gravity = Gravity.END|Gravity.BOTTOM;
                    break;
            }
            this.listener.activity.runOnUiThread(new LayoutParamsUpdater(this));
        }
    }
}
