/*
 * Runs when a WebP gift's single loop ends. It clears playing, removes the animation view and any
 * banner, drops the head gift and plays the next gift while the queue still holds one. The null
 * check covers gifts that are not sign-through, which have no banner.
 */
package com.telteto.vgame.view;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

class WebpEndCallback extends Animatable2Compat.AnimationCallback {
    final WebpTarget target;

    WebpEndCallback(WebpTarget target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        target.owner.playing = false;
        target.owner.container.removeView(target.targetImageView);
        if (target.targetView != null) {
            target.owner.container.removeView(target.targetView);
        }
        target.owner.finishCurrentGift();
        if (target.owner.gifts.size() > 0) {
            target.owner.playNextGift();
        }
    }
}
