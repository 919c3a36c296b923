/*
 * Spawns short-lived heart images that float up from an anchor ImageView inside a container
 * ViewGroup. Each spawn adds a 35 dp ImageView at the anchor's on-screen position, showing one of
 * nine drawables picked at random. It then runs three animator sets on that image at once: alpha
 * up then down, a shrink to 60 percent, and a 2.5 s drift through two random x points toward half
 * the start y. The drift set carries a RemoveOnEndListener, which detaches the image from the
 * container when the drift ends. spawnOne shows a single heart at once, while spawnBurst posts
 * several spawns 200 ms apart on the main looper.
 */
package com.telteto.vgame.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telteto.vgame.R;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

public final class HeartAnimator {
    private final Context context;
    private final ImageView anchorView;
    private final ViewGroup container;
    private final String tag;
    /**
     * Pool of drawable ids; each spawn picks one entry uniformly at random.
     */
    private final int[] hearts;

    public HeartAnimator(Context context, ImageView img, ViewGroup view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(view, "view");
        this.context = context;
        this.anchorView = img;
        this.container = view;
        this.tag = "TouchScreenHeart";
        this.hearts = new int[]{R.mipmap.img_heart_a, R.mipmap.img_heart_b, R.mipmap.img_heart_c, R.mipmap.img_heart_d, R.mipmap.img_heart_e, R.mipmap.img_heart_f, R.mipmap.img_heart_g, R.mipmap.img_heart_h, R.mipmap.img_heart_j};

    }


    /**
     * The index only shifts the start of the drift set, by index times 10 ms; the fade and the
     * shrink always start at once.
     */
    private final void spawnHeart(int index) {

        int[] locationCam = new int[2];
        anchorView.getLocationOnScreen(locationCam);
        int xc = locationCam[0];
        // Start y sits one anchor height above the anchor's top edge on screen.
        int yc = locationCam[1] - anchorView.getHeight();


        Log.e("button", "Anime " + xc + " " + yc);
        int indexx = new Random().nextInt(hearts.length);

        final ImageView imgBeat = new ImageView(context);
        imgBeat.setImageResource(hearts[indexx]);
        imgBeat.setTranslationX(xc);
        imgBeat.setTranslationY(yc);
        // Starting at alpha 0 makes the one-value fade-in below run from 0 to 1.
        imgBeat.setAlpha(0f);
        int heartWidth = dpToPx(35);
        int heartHeight = dpToPx(35);
        imgBeat.setLayoutParams(new FrameLayout.LayoutParams(heartWidth, heartHeight));
        container.addView(imgBeat);

        AnimatorSet animatorAlphaxx = new AnimatorSet();

        ObjectAnimator fadeIn0 = ObjectAnimator.ofFloat(imgBeat, View.ALPHA, 1f);
        fadeIn0.setDuration(800);


        ObjectAnimator fadeOut0 = ObjectAnimator.ofFloat(imgBeat, View.ALPHA, 0f);
        fadeOut0.setDuration(2500);

        // The fade takes 800 + 2500 = 3300 ms in all, while removal of the image is tied to the
        // 2500 ms drift set, not to this one.
        animatorAlphaxx.playSequentially(fadeIn0, fadeOut0);
        animatorAlphaxx.start();


        // <editor-fold desc="Scallin">
        AnimatorSet animatorAlphaS = new AnimatorSet();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imgBeat, "scaleY", 1f, 0.6f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imgBeat, "scaleX", 1f, 0.6f);
        animatorAlphaS.playTogether(scaleX, scaleY);
        animatorAlphaS.setDuration(2500);
        animatorAlphaS.start();
        // </editor-fold>



        int tranXStart = xc+80;
        int tranXEnd = xc-150;
        // Target y is half the start y, so a start y of 1000 gives 500 and the heart rises toward
        // the top.
        int tranYR = yc / 2;

        Log.e("button", "tranXStart " + tranXStart + "  tranXEnd " + tranXEnd);
        Log.e("button", "tranYR " + tranYR);
        Random random = new Random();
        // Both random x values fall in [xc - 150, xc + 80]; with xc = 300 the range is 380 - 150 +
        // 1 = 231, so nextInt gives 0..230 and adding 150 yields 150..380.
        int range = tranXStart - tranXEnd + 1;
        int randomStart = random.nextInt(range) + tranXEnd;
        int randomEnd = random.nextInt(range) + tranXEnd;
        Log.e("button", "Random Start " + randomStart + " : End " + randomEnd);


        //<editor-fold desc="Traslution ">
        AnimatorSet animatorAlphas = new AnimatorSet();

        AnimatorSet animatorAlpha = new AnimatorSet();
        ObjectAnimator transY = ObjectAnimator.ofFloat(imgBeat, View.TRANSLATION_Y, tranYR);
        // X passes through three keyframes, the start xc, then randomStart, then randomEnd, so the
        // drift can swing left and then right or the other way.
        ObjectAnimator transX = ObjectAnimator.ofFloat(imgBeat, View.TRANSLATION_X, xc, randomStart, randomEnd);


        animatorAlpha.playTogether(transX, transY);
        animatorAlphas.playSequentially(animatorAlpha);
        // The duration set on the outer set also applies to its child set, so both translations
        // last 2500 ms.
        animatorAlphas.setDuration(2500);
        animatorAlphas.addListener(new RemoveOnEndListener(imgBeat, this));
        animatorAlphas.setStartDelay(index * 10);
        animatorAlphas.start();
        //</editor-fold>


    }


    public final int dpToPx(int dp) {
        // For example, 35 dp at density 3.0 gives 105.0, which is then passed to roundToInt.
        return MathKt.roundToInt(dp * context.getResources().getDisplayMetrics().density);
    }

    public final ViewGroup getContainer() {
        return this.container;
    }


    private static final void runSpawn(HeartAnimator heartAnimator, int index) {
        Intrinsics.checkNotNullParameter(heartAnimator, "this$0");
        heartAnimator.spawnHeart(index);

    }





    public final void spawnOne() {
        spawnHeart(1);
    }


    /**
     * A count of zero or less posts nothing. Heart i is posted after i * 200 ms, so a count of 3
     * spawns at 200, 400 and 600 ms, each with a drift delay of i * 10 ms on top.
     */
    public final void spawnBurst(int count) {

        if (count > 0) {
            for (int i = 1; i <= count; i++) {
                final int index = i;
                new Handler(Looper.getMainLooper()).postDelayed(() -> HeartAnimator.runSpawn(this, index), i * 200);
            }
        }
    }


}
