/*
 * Steps a long value up or down from two buttons. A tap moves it one step, and a long press
 * repeats the step every interval milliseconds until the finger lifts. Builder collects the views,
 * bounds, step, interval, wrap flag and listener; the constructor copies them, wires listeners on
 * both views and reports the initial value. The incrementing and decrementing flags are shared by
 * the long-click listeners, the touch listeners and the repeating runnable, and changes reach the
 * app only through RepeatListener.
 */
package app.log;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatClickHelper {
    /**
     * Created with the Looper of the constructing thread, so the helper must be built on a thread
     * that has one; repeats then run on that thread.
     */
    public final Handler handler = new Handler();

    /**
     * -1 means no bound for minValue and maxValue, so -1 itself cannot serve as a bound.
     */
    public long minValue = -1;
    public long maxValue = -1;
    public long value = 0;
    public long step = 1;
    public int interval = 50;
    public boolean loop = false;
    public boolean incrementing = false;
    public boolean decrementing = false;

    public View incrementView;
    public View decrementView;

    public RepeatListener listener;

    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself while a flag is set. Once ACTION_UP or ACTION_CANCEL clears the
            // flag, the next run ends the chain. Increment wins if both flags are set.
            if (RepeatClickHelper.this.incrementing) {
                RepeatClickHelper.this.incrementValue();
                RepeatClickHelper.this.handler.postDelayed(this, RepeatClickHelper.this.interval);
            } else if (RepeatClickHelper.this.decrementing) {
                RepeatClickHelper.this.decrementValue();
                RepeatClickHelper.this.handler.postDelayed(this, RepeatClickHelper.this.interval);
            }
        }
    };

    /**
     * A step below minValue wraps only when loop is set, to maxValue or to 0 if there is no max;
     * otherwise the value stays. Example: min 0, max 10, step 3 and value 1 give 1-3=-2, so with
     * loop it becomes 10 and without loop nothing happens. The value is stored only when it
     * changed and a listener exists, so without a listener it never moves.
     */
    public final void decrementValue() {
        long newValue = this.value;

        if (this.minValue == -1) {
            newValue -= this.step;
        } else if (this.value - this.step >= this.minValue) {
            newValue -= this.step;
        } else if (this.loop) {
            newValue = (this.maxValue != -1) ? this.maxValue : 0;
        }

        if (newValue != this.value && this.listener != null) {
            this.value = newValue;
            this.listener.onDecrement(this.decrementView, newValue);
        }
    }

    /**
     * Mirrors decrementValue: going past maxValue wraps, only when loop is set, to minValue, or to
     * 0 if there is no min. Example: max 10, step 3 and value 9 give 12, so with loop and min 2
     * the value becomes 2.
     */
    public final void incrementValue() {
        long newValue = this.value;

        if (this.maxValue == -1) {
            newValue += this.step;
        } else if (this.value + this.step <= this.maxValue) {
            newValue += this.step;
        } else if (this.loop) {
            newValue = (this.minValue == -1) ? 0 : this.minValue;
        }

        if (newValue != this.value && this.listener != null) {
            this.value = newValue;
            this.listener.onIncrement(this.incrementView, newValue);
        }
    }

    public final void bindDecrementButton() {
        this.decrementView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RepeatClickHelper.this.decrementValue();
            }
        });
        this.decrementView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                RepeatClickHelper.this.decrementing = true;
                // The first repeat fires one interval after the long press is recognized.
                RepeatClickHelper.this.handler.postDelayed(RepeatClickHelper.this.repeatRunnable, RepeatClickHelper.this.interval);
                // Returning true consumes the long press, so the release does not fire onClick.
                return true;
            }
        });
        this.decrementView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_UP or ACTION_CANCEL ends the repeat.
                if((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && RepeatClickHelper.this.decrementing) {
                    RepeatClickHelper.this.decrementing = false;
                }

                // Returning false lets the view keep handling the event, so taps and long presses
                // still reach the listeners above.
                return false;
            }
        });
    }

    public final void bindIncrementButton() {
        this.incrementView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RepeatClickHelper.this.incrementValue();
            }
        });
        this.incrementView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                RepeatClickHelper.this.incrementing = true;
                RepeatClickHelper.this.handler.postDelayed(RepeatClickHelper.this.repeatRunnable, RepeatClickHelper.this.interval);
                return true;
            }
        });
        this.incrementView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && RepeatClickHelper.this.incrementing) {
                    RepeatClickHelper.this.incrementing = false;
                }

                return false;
            }
        });
    }

    /**
     * Binds both buttons, so both views must be set on the Builder before build, or a
     * NullPointerException is thrown.
     */
    public RepeatClickHelper(Builder builder) {
        this.incrementView = builder.incrementView;
        this.decrementView = builder.decrementView;
        this.minValue = builder.minValue;
        this.maxValue = builder.maxValue;
        this.value = builder.initialValue;
        this.step = builder.step;
        this.interval = builder.interval;
        this.loop = builder.cyclic;
        this.listener = builder.listener;
        this.bindDecrementButton();
        this.bindIncrementButton();

        // Reports the starting value through both callbacks so the listener can show it before any
        // press; this value is not checked against the bounds.
        if (this.listener != null) {
            this.listener.onIncrement(this.incrementView, this.value);
            this.listener.onDecrement(this.decrementView, this.value);
        }
    }

    public interface RepeatListener {
        void onIncrement(View view, long newValue);
        void onDecrement(View view, long newValue);
    }

    /**
     * Defaults are no min or max, value 0, step 1, a 50 ms interval and no wrap; each setter
     * returns the builder for chaining.
     */
    public static final class Builder {
        public View incrementView;
        public View decrementView;
        public boolean cyclic;
        public RepeatListener listener;
        public long minValue = -1L;
        public long maxValue = -1L;
        public long initialValue = 0L;
        public long step = 1L;
        public int interval = 50;

        public Builder() {
        }

        public Builder setIncrementView(View view) {
            this.incrementView = view;
            return this;
        }

        public Builder setDecrementView(View view) {
            this.decrementView = view;
            return this;
        }

        public Builder setMinValue(long minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setMaxValue(long maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setInitialValue(long initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public Builder setStep(long step) {
            this.step = step;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setListener(RepeatListener listener) {
            this.listener = listener;
            return this;
        }

        public RepeatClickHelper build() {
            return new RepeatClickHelper(this);
        }
    }
}
