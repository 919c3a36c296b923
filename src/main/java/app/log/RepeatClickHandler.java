/*
 * Turns two views into increment and decrement buttons for a long counter kept in currentValue. A
 * tap changes the value by one step. A long press sets the matching held flag and posts
 * repeatRunnable, which steps again and reposts itself every repeatInterval milliseconds until the
 * touch listener clears the flag on release or cancel. Bounds of -1 mean no limit, and each change
 * is reported through the Listener. The Handler binds to the looper of the thread that builds this
 * object, so build it on a looper thread, normally the main one.
 */
package app.log;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/* Repeat Clicking button when user hold  */

public class RepeatClickHandler {
    final Handler handler = new Handler();
    /**
     * The value -1 marks a bound as absent, so -1 itself cannot serve as a real limit.
     */
    private long minValue = -1;
    private long maxValue = -1;
    private long currentValue = 0;
    private long step = 1;
    private int repeatInterval = 50; // 50ms between repeats
    private boolean wrapAround = false;

    private View incrementView;
    private View decrementView;

    /**
     * Set by a long press and cleared on ACTION_UP or ACTION_CANCEL; repeatRunnable reads them on
     * every tick.
     */
    private boolean incrementHeld = false;
    private boolean decrementHeld = false;

    private Listener listener;

    public interface Listener {
        void onIncrement(View view, long newValue);

        void onDecrement(View view, long newValue);
    }

    private RepeatClickHandler(Builder builder) {
        this.incrementView = builder.incrementView;
        this.decrementView = builder.decrementView;
        this.minValue = builder.minValue;
        this.maxValue = builder.maxValue;
        this.currentValue = builder.currentValue;
        this.step = builder.step;
        this.repeatInterval = builder.repeatInterval;
        this.wrapAround = builder.wrapAround;
        this.listener = builder.listener;

        // Both views must be set on the Builder, because the setup methods attach listeners to
        // them without a null check.
        setupDecrementButton();
        setupIncrementButton();

        // Initialize callback with current value
        if (listener != null) {
            // Reports the starting value through both callbacks so the listener can show it before
            // any press.
            listener.onIncrement(incrementView, currentValue);
            listener.onDecrement(decrementView, currentValue);
        }
    }

    /**
     * Defaults match the fields: no bounds, value 0, step 1, a 50 ms interval and no wrapping.
     */
    public static final class Builder {
        private View incrementView;
        private View decrementView;
        private long minValue = -1;
        private long maxValue = -1;
        private long currentValue = 0;
        private long step = 1;
        private int repeatInterval = 50;
        private boolean wrapAround;
        private Listener listener;

        public RepeatClickHandler build() {
            return new RepeatClickHandler(this);
        }

        public Builder setRepeatInterval(int repeatInterval) {
            this.repeatInterval = repeatInterval;
            return this;
        }

        public Builder setStep(long step) {
            this.step = step;
            return this;
        }

        public Builder setDecrementView(View decrementView) {
            this.decrementView = decrementView;
            return this;
        }

        public Builder setIncrementView(View incrementView) {
            this.incrementView = incrementView;
            return this;
        }

        public Builder setWrapAround(boolean wrapAround) {
            this.wrapAround = wrapAround;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMaxValue(long maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinValue(long minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setCurrentValue(long currentValue) {
            this.currentValue = currentValue;
            return this;
        }
    }


    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Increment wins if both flags are set. When neither is held, the runnable returns
            // without reposting, which ends the repeat. At 50 ms, a one-second hold gives roughly
            // 20 steps.
            if (incrementHeld) {
                incrementValue();
            } else if (decrementHeld) {
                decrementValue();
            } else {
                return;
            }
            handler.postDelayed(this, repeatInterval);
        }
    };

    private void decrementValue() {
        long oldValue = currentValue;
        long newValue = oldValue;

        // With min 0, step 5 and value 3, the result 3 - 5 falls below 0. Wrapping jumps to
        // maxValue, or to 0 when max has no bound; without wrapping the value stays 3 and no
        // callback fires.
        if (minValue != -1) {
            if (oldValue - step >= minValue) {
                newValue = oldValue - step;
            } else if (wrapAround) {
                newValue = maxValue != -1 ? maxValue : 0;
            }
        } else {
            newValue = oldValue - step;
        }

        // currentValue is stored only when a listener is present, so without one the counter never
        // moves.
        if (newValue != oldValue && listener != null) {
            currentValue = newValue;
            listener.onDecrement(decrementView, newValue);
        }
    }

    private void incrementValue() {
        long oldValue = currentValue;
        long newValue = oldValue;

        // With max 10, step 3 and value 9, the result 12 exceeds 10. Wrapping jumps to minValue,
        // or to 0 when min has no bound; without wrapping nothing changes.
        if (maxValue != -1) {
            if (oldValue + step <= maxValue) {
                newValue = oldValue + step;
            } else if (wrapAround) {
                newValue = minValue != -1 ? minValue : 0;
            }
        } else {
            newValue = oldValue + step;
        }

        if (newValue != oldValue && listener != null) {
            currentValue = newValue;
            listener.onIncrement(incrementView, newValue);
        }
    }

    private void setupDecrementButton() {
        decrementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrementValue();
            }
        });

        decrementView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                decrementHeld = true;
                // Returning true consumes the press, so the click listener does not fire on
                // release.
                handler.postDelayed(repeatRunnable, repeatInterval);
                return true;
            }
        });

        decrementView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the view's own handling, so click and
                // long-click detection still work. Clearing the flag stops repeatRunnable at its
                // next tick.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (decrementHeld) {
                        decrementHeld = false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Mirrors the decrement setup, using the increment view and incrementHeld.
     */
    private void setupIncrementButton() {
        incrementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incrementValue();
            }
        });

        incrementView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                incrementHeld = true;
                handler.postDelayed(repeatRunnable, repeatInterval);
                return true;
            }
        });

        incrementView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (incrementHeld) {
                        incrementHeld = false;
                    }
                }
                return false;
            }
        });
    }
}
