/*
 * Tracks one WebP gift's run. Start marks the owner as playing and shows the drawable. End clears
 * playing, removes the gift view and any sign banner from the owner's frame layout, drops the head
 * gift and plays the next one if any remain.
 */
package app.live.announce;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.log.Logger;

public class WebpCallback extends Animatable2Compat.AnimationCallback {
    public final WebpTarget target;

    public WebpCallback(WebpTarget target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationStart(drawable);
        // Cleared before playNext, which would otherwise return without starting anything.
        target.owner.playing = false;
        target.owner.frameLayout.removeView(target.giftView);
        View signView = target.signView;
        if (signView != null) {
            target.owner.frameLayout.removeView(target.signView);
        }
        GiftAnimationView.finishCurrent(target.owner);
        if (target.owner.queue.size() > 0) {
            target.owner.playNext();
        }
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        super.onAnimationStart(drawable);
        target.owner.playing = true;
        target.giftView.setVisibility(View.VISIBLE);
        target.giftView.setImageDrawable(drawable);
        Logger.log("Anim : onImageLoad");
    }
}
