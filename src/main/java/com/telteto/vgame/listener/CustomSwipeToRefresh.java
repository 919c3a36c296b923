/*
 * A swipe-to-refresh layout that stops intercepting once a drag moves sideways past the system
 * touch slop. Horizontally scrolling children then keep the gesture.
 */
package com.telteto.vgame.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    public int touchSlop;
    public float downX;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The x of the down event is read from a copy, and the copy is recycled right
                // after.
                MotionEvent ev = MotionEvent.obtain(event);
                downX = ev.getX();
                ev.recycle();
                break;
            case MotionEvent.ACTION_MOVE:
                // let horizontal drags pass through to the children
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    // Example: with a slop of 8 and a down at x=100, a move to x=110 gives 10 > 8,
                    // so the touch is left to the child.
                    return false;
                }
                break;
        }
        // Small or vertical moves, and all other actions, get the normal pull-to-refresh handling.
        return super.onInterceptTouchEvent(event);
    }
}
