package io.github.krtkush.lineartimer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/** Stand-in for LinearTimer (io.github.krtkush): fills its LinearTimerView's circle over the duration, telling the listener each tick and the end. */
public class LinearTimer {
    public interface TimerListener {
        void animationComplete();

        void timerTick(long timeRemaining);

        /**
         * Nothing in this stub calls onTimerReset, because it has no reset method; in the library,
         * resetTimer calls it.
         */
        void onTimerReset();
    }

    private final ValueAnimator animator;

    private LinearTimer(Builder builder) {
        LinearTimerView view = builder.view;
        TimerListener listener = builder.listener;
        long duration = builder.duration;
        animator = ValueAnimator.ofFloat(0f, 360f).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            if (view != null) view.setSweepAngle((Float) a.getAnimatedValue());
            if (listener != null) listener.timerTick(Math.max(0, duration - a.getCurrentPlayTime()));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.animationComplete();
            }
        });
    }

    public void startTimer() {
        animator.start();
    }

    public static class Builder {
        private LinearTimerView view;
        private TimerListener listener;
        private long duration;

        public Builder linearTimerView(LinearTimerView view) {
            this.view = view;
            return this;
        }

        public Builder timerListener(TimerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public LinearTimer build() { return new LinearTimer(this); }
    }
}
