/*
 * Cleans up one floating heart: when the animator it listens to ends, it hides the ImageView and
 * removes it from the HeartAnimator's container, so spawned hearts do not pile up in the layout.
 * HeartAnimator attaches one of these to each heart's drift set, and the other callbacks do
 * nothing.
 */
package com.telteto.vgame.view;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public final class RemoveOnEndListener implements Animator.AnimatorListener {
    final ImageView imageView;
    final HeartAnimator heartAnimator;


    RemoveOnEndListener(ImageView imageView, HeartAnimator animator) {
        this.imageView = imageView;
        this.heartAnimator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.setVisibility(View.GONE);
        heartAnimator.getContainer().removeView(imageView);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
