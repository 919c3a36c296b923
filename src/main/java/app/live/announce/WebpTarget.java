/*
 * Glide target for a WebP gift that carries the owner, the gift view and the optional sign banner
 * through to the callback. When the loaded drawable is a WebpDrawable, it is set to play once and
 * given a WebpCallback whose end handler advances the queue. Other drawables get no callback.
 */
package app.live.announce;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.log.Logger;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class WebpTarget extends DrawableImageViewTarget {
    public final GiftAnimationView owner;
    public final ImageView giftView;
    public final View signView;

    public WebpTarget(GiftAnimationView owner, ImageView target, ImageView giftView, View signView) {
        super(target);
        this.owner = owner;
        this.giftView = giftView;
        this.signView = signView;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition transition) {
        super.onResourceReady(drawable, transition);
        if (drawable instanceof WebpDrawable) {
            Logger.log("TEST onAnimationEnd WebpDrawable");
            WebpDrawable webpDrawable = (WebpDrawable) drawable;
            // A loop count of 1 makes the animation stop after one pass, which is what fires
            // WebpCallback's onAnimationEnd.
            webpDrawable.setLoopCount(1);
            webpDrawable.registerAnimationCallback(new WebpCallback(WebpTarget.this));
        }
    }
}
