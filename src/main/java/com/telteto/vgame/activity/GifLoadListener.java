/*
 * Glide listener that keeps moving a GIF watermark around the screen once it is ready. It applies
 * the given layout params at once, then schedules a repeating task on the activity's timer. From
 * frame 110 onward, each tick picks one of five gravities at random, stores the pick in
 * activity.retryCount and posts the layout update to the UI thread. Non-GIF drawables and failed
 * loads schedule nothing, and both callbacks return false, so Glide still delivers the result to
 * the target.
 */
package com.telteto.vgame.activity;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Random;
import java.util.TimerTask;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

class GifLoadListener implements RequestListener<Drawable>  {
    final LiveStreamPlaySlideActivity activity;
    /**
     * Shared between the timer thread, which changes its gravity, and the UI thread, which applies
     * it.
     */
    final FrameLayout.LayoutParams params;
    private final Random random;
    private TimerTask task;

    GifLoadListener(LiveStreamPlaySlideActivity activity, FrameLayout.LayoutParams params, Random random) {
        this.activity = activity;
        this.params = params;
        this.random = random;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof GifDrawable) {
            final GifDrawable gifDrawable = (GifDrawable) resource;
            activity.binding.itemLiveViewStreamWatch.watermarkView.setLayoutParams(params);
            // The task goes on the activity's shared refreshTimer, which the activity cancels when it
            // is destroyed. A GIF that becomes ready again cancels the task the last one added.
            if (task != null) {
                task.cancel();
            }
            // The delay of 0 and the period of 400 ms start the checks immediately and repeat them
            // every 400 ms until the task is cancelled.
            activity.refreshTimer.schedule(task = new TimerTask() {
                @Override
                public void run() {
                    // The move repeats on every tick while the index stays at 110 or above, so a
                    // late stretch lasting 1.2 seconds gets about three moves.
                    if (gifDrawable.getFrameIndex() >= 110) {
                        // nextInt(5) yields 0 to 4, so exactly one case always matches; top-end is
                        // not among the five positions.
                        activity.retryCount = random.nextInt(5);
                        switch (activity.retryCount) {
                            case 0:
                                params.gravity = Gravity.TOP | Gravity.START;
                                break;
                            case 1:
                                params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                                break;
                            case 2:
                                params.gravity = Gravity.BOTTOM | Gravity.START;
                                break;
                            case 3:
                                params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                                break;
                            case 4:
                                params.gravity = Gravity.BOTTOM | Gravity.END;
                                break;
                        }
                        // Layout changes must run on the UI thread, not on the timer's own thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.binding.itemLiveViewStreamWatch.watermarkView.setLayoutParams(params);
                            }
                        });
                    }
                }
            }, 0, 400);
        }
        // Returning false leaves Glide to set the drawable on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
