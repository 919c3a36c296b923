/*
 * Glide request listener for the watermark image. When a loaded resource is an animated
 * WebpDrawable, it applies the shared FrameLayout params to watermarkView and starts a
 * GravityTimerTask on the activity's refreshTimer, which moves the view while the animation plays.
 * The params and Random given to the constructor are shared with each timer task it creates, which
 * reach them through this listener. Both callbacks return false, so Glide still handles the result
 * itself, putting the resource into the target or reporting the failure.
 */
package com.telteto.vgame.activity;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Random;

public class WebpLoadListener implements RequestListener {
    public final FrameLayout.LayoutParams params;
    public final Random random;
    public final LiveStreamPlaySlideActivity activity;
    /**
     * Task scheduled for the last ready WebP; it stays null until the first one loads.
     */
    private GravityTimerTask task;

    public WebpLoadListener(LiveStreamPlaySlideActivity activity, FrameLayout.LayoutParams params, Random random) {
        this.activity = activity;
        this.params = params;
        this.random = random;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return handleWebpDrawable((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean handleWebpDrawable(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof WebpDrawable) {
            WebpDrawable drawable = (WebpDrawable) resource;
            this.activity.binding.itemLiveViewStreamWatch.watermarkView.setLayoutParams(params);
            // A ready WebP replaces the task the last one added to the shared timer, which the
            // activity cancels when it is destroyed. The task starts at once and repeats every 400 ms.
            if (task != null) {
                task.cancel();
            }
            this.activity.refreshTimer.schedule(task = new GravityTimerTask(this, drawable), 0, 400);
        }
        return false;
    }
}
