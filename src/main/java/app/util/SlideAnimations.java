/*
 * Animates two views horizontally toward each other by half their gap each, so they meet at the
 * midpoint.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class SlideAnimations {
    public static AnimatorSet slideApart(View first, View second) {
        // e.g. first at x 300 and second at 100 give offset 100, so both end at x 200 after one
        // second; the started set is returned for listeners or cancelling.
        float offset = (first.getX() - second.getX()) / 2.0F;
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(first, "translationX", new float[]{0.0F, -offset});
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(second, "translationX", new float[]{0.0F, offset});
        AnimatorSet set = new AnimatorSet();
        set.play(firstAnimator).with(secondAnimator);
        set.setDuration(1000L).setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        return set;
    }
}
