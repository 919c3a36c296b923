package effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telteto.vgame.R;

import java.util.Random;

/** A burst of coupon coins from the middle of a layout: each flies outward and fades, then is removed. */
public class BonusEffect {
    private static final int COUNT = 12;
    private final Random random = new Random();

    public void play(FrameLayout layout) {
        int size = Math.max(24, Math.min(layout.getWidth(), layout.getHeight()) / 6);
        for (int i = 0; i < COUNT; i++) {
            ImageView coin = new ImageView(layout.getContext());
            coin.setImageResource(R.mipmap.ic_lucky_coupon);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = (layout.getWidth() - size) / 2;
            params.topMargin = (layout.getHeight() - size) / 2;
            layout.addView(coin, params);
            double angle = 2 * Math.PI * i / COUNT;
            float distance = size * (2 + random.nextFloat() * 2);
            coin.animate()
                    .translationX((float) Math.cos(angle) * distance)
                    .translationY((float) Math.sin(angle) * distance)
                    .alpha(0f)
                    .setDuration(900 + random.nextInt(300))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            layout.removeView(coin);
                        }
                    })
                    .start();
        }
    }
}
