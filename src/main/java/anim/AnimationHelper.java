package anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telteto.vgame.R;

/** Loads the shared view animations. */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    /** Slides a view in from the right edge (the counterpart of slide_out_left). */
    public static Animation loadEnterAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.enter);
    }
}
