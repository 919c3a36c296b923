/*
 * Removes a cartoon gift icon once its timed stage ends: when the animation started by
 * FadeOutRunnable finishes, the icon leaves the owner's cartoon container. The start, cancel and
 * repeat events do nothing.
 */
package app.live.announce;

import android.animation.Animator;

import app.log.Logger;

public class FadeOutListener implements Animator.AnimatorListener {
    public final FadeOutRunnable runnable;

    public FadeOutListener(FadeOutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        runnable.owner.frameViewGiftCartoon.removeView(runnable.view);
        Logger.log("test check child num frameViewGiftCartoon3 remove view ");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
