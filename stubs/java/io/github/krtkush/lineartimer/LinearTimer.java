package io.github.krtkush.lineartimer;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/** Stand-in for LinearTimer's (io.github.krtkush) LinearTimer: fills a LinearTimerView over a duration, reporting ticks and the end. */
public class LinearTimer {
    public interface TimerListener {
        void animationComplete();

        void timerTick(long timeRemaining);

        void onTimerReset();
    }

    private final LinearTimerView view;
    private final TimerListener listener;
    private final long duration;
    private ValueAnimator animator;

    private LinearTimer(Builder b) {
        view = b.view;
        listener = b.listener;
        duration = b.duration;
    }

    public void startTimer() {
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float angle = (float) a.getAnimatedValue();
            if (view != null) view.setSweepAngle(angle);
            if (listener != null) listener.timerTick(duration - a.getCurrentPlayTime());
            if (angle >= 360f && listener != null) listener.animationComplete();
        });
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

        public LinearTimer build() {
            return new LinearTimer(this);
        }
    }
}
