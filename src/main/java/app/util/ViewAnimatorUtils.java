/*
 * Builds AnimatorSets that move two views by animating scaleX, scaleY, translationX and
 * translationY together. The zoom-in set swaps the two views' size and centre. The zoom-out set
 * runs from swapped values back to each view's own layout, and the slide set moves two views
 * horizontally toward each other. Both views must be laid out first, because the math divides by
 * viewB's width and height, and a zero gives infinite scales.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class ViewAnimatorUtils {

    public static AnimatorSet createZoomInAnimator(View viewA, View viewB) {
        float currentWidth = viewA.getWidth();
        float currentHeight = viewA.getHeight();

        float dstWidth = viewB.getWidth();
        float dstHeight = viewB.getHeight();

        // This is viewA's size relative to viewB's. Scaling A by its inverse and B by it swaps
        // their sizes.
        float scaleWidth = currentWidth / dstWidth;
        float scaleHeight = currentHeight / dstHeight;

        float currentLeft = viewB.getX();
        float currentTop = viewB.getY();

        // This is A's centre minus B's centre, with A taken as sitting at its parent's 0,0. For
        // example, with A 1000x600 and B 200x120 at (700,400), dstLeftDelta = 500 - 800 = -300. A
        // moves +300 onto B's centre and B moves -300 onto A's.
        float dstTopDelta = (currentHeight / 2) - (dstHeight / 2 + currentTop);
        float dstLeftDelta = (currentWidth / 2) - (dstWidth / 2 + currentLeft);


        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(viewA, "scaleX", 1, 1 / scaleWidth);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(viewA, "scaleY", 1, 1 / scaleHeight);
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(viewA, "translationX", 0, -dstLeftDelta);
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(viewA, "translationY", 0, -dstTopDelta);


        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(viewB, "scaleX", 1, scaleWidth);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(viewB, "scaleY", 1, scaleHeight);
        ObjectAnimator translateXAnimator2 = ObjectAnimator.ofFloat(viewB, "translationX", 0, dstLeftDelta);
        ObjectAnimator translateYAnimator2 = ObjectAnimator.ofFloat(viewB, "translationY", 0, dstTopDelta);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator)
                .with(scaleYAnimator)
                .with(translateXAnimator)
                .with(translateYAnimator)
                .with(scaleXAnimator2)
                .with(scaleYAnimator2)
                .with(translateXAnimator2)
                .with(translateYAnimator2);

        // The set is returned unstarted, and the caller must call start.
        animatorSet.setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

     public static AnimatorSet createZoomOutAnimator(View viewA, View viewB) {
        float currentWidth = viewA.getWidth();
        float currentHeight = viewA.getHeight();

        float dstWidth = viewB.getWidth();
        float dstHeight = viewB.getHeight();

        float scaleWidth = currentWidth / dstWidth;
        float scaleHeight = currentHeight / dstHeight;

        // getX and getY include any translation already applied, and the zoom-out set uses them as
        // the starting offsets.
        float currentLeft = viewA.getX();
        float currentTop = viewA.getY();



        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(viewA, "scaleX",  1 / scaleWidth, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(viewA, "scaleY",  1 / scaleHeight, 1);
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(viewA, "translationX", currentLeft, 0);
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(viewA, "translationY",  currentTop, 0);


        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(viewB, "scaleX", scaleWidth, 1);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(viewB, "scaleY", scaleHeight, 1);
        ObjectAnimator translateXAnimator2 = ObjectAnimator.ofFloat(viewB, "translationX", -currentLeft, 0);
        ObjectAnimator translateYAnimator2 = ObjectAnimator.ofFloat(viewB, "translationY", -currentTop, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator)
                .with(scaleYAnimator)
                .with(translateXAnimator)
                .with(translateYAnimator)
                .with(scaleXAnimator2)
                .with(scaleYAnimator2)
                .with(translateXAnimator2)
                .with(translateYAnimator2);
        // No duration is set, so the child animators keep their own default duration. The set is
        // also returned unstarted.
        return animatorSet;
    }



    public static AnimatorSet createSlideAnimator(View view1, View view2) {
        float translationX = view1.getX()-view2.getX();
        // Each view covers half the gap, so they meet at the midpoint. For example, x1 = 300 and
        // x2 = 100 give delta = 100, and both end at 200.
        float delta = translationX/2;
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view1, "translationX", 0, -delta);
        ObjectAnimator translationXAnimator2 = ObjectAnimator.ofFloat(view2, "translationX", 0, delta);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationXAnimator)
                .with(translationXAnimator2);
        animatorSet.setDuration(1000)
                .setInterpolator(new AccelerateDecelerateInterpolator());

        // Unlike the zoom builders, this one starts the set before returning it.
        animatorSet.start();
        return animatorSet;
    }
}
