/*
 * Glide target that shows a gift's WebP and ties its end to the gift queue. When the loaded
 * drawable is a WebpDrawable, it is limited to one loop and given a WebpEndCallback. Through this
 * target, that callback reaches the owner, the image view to remove and the optional banner view.
 */
package com.telteto.vgame.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.log.Logger;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

class WebpTarget extends com.bumptech.glide.request.target.DrawableImageViewTarget {
    final GiftAnimationView owner;
    ImageView targetImageView;
    View targetView;

    WebpTarget(GiftAnimationView owner, ImageView imageView, ImageView targetImageView, View targetView) {
        super(imageView);
        this.owner = owner;
        this.targetImageView = targetImageView;
        this.targetView = targetView;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        // Only WebpDrawable resources get the end callback. Other drawables stay on screen without one.
        if (resource instanceof WebpDrawable) {
            Logger.log("TEST onAnimationEnd WebpDrawable");
            WebpDrawable drawable = (WebpDrawable) resource;
            // A loop count of 1 makes the animation stop after one pass, which lets onAnimationEnd
            // fire.
            drawable.setLoopCount(1);
            drawable.registerAnimationCallback(new WebpEndCallback(this));
        }
    }
}
