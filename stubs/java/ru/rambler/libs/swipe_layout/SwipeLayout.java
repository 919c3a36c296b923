/*
 * Moves the last child with the finger once a horizontal drag passes 24 pixels; disabling swipe
 * puts every child back.
 */
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Stand-in for Rambler's SwipeLayout: a layout whose content slides sideways under a swipe, when swiping is enabled. */
public class SwipeLayout extends FrameLayout {
    private boolean swipeEnabled = true;
    private float downX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) reset();
    }

    public boolean isSwipeEnabled() { return swipeEnabled; }

    public void reset() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return swipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() == 0) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) getChildAt(getChildCount() - 1).setTranslationX(ev.getX() - downX);
        return true;
    }
}
