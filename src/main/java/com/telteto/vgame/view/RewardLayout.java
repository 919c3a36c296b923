/*
 * Shows gifts as rows inflated from giftItemRes and leaves all drawing and animation to the
 * GiftAnimationListener. Each row's tag holds the bean last shown in it, and that tag both finds
 * the row for a repeat gift and tells each delayed removal whether it is still current.
 * setGiftItemRes and setInitListener must both be called first, or showGift does nothing.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.telteto.vgame.bean.SendGiftModelBean;

/**
 * Column of gift rows. A gift from the same sender with the same gift updates its row, another one
 * adds a row (the oldest row makes way once MAX_ROWS are shown); a row leaves after SHOW_TIME ms
 * without update, through the listener's out animation.
 */
public class RewardLayout extends LinearLayout {

    public interface GiftAnimationListener {
        AnimationSet buildOutAnimation();

        void showGiftView(View view);

        View onGiftShown(View view, SendGiftModelBean giftAnimModel);

        View onGiftUpdated(View view, SendGiftModelBean giftAnimModel);
    }

    private static final int MAX_ROWS = 3;
    private static final long SHOW_TIME = 3000;
    private int giftItemRes;
    private GiftAnimationListener listener;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftItemRes(int layoutRes) {
        giftItemRes = layoutRes;
    }

    public void setInitListener(GiftAnimationListener listener) {
        this.listener = listener;
    }

    public void showGift(SendGiftModelBean bean) {
        if (listener == null || giftItemRes == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            Object tag = row.getTag();
            // Rows match when user_id and gift_id are both equal by TextUtils.equals, where two
            // nulls count as equal.
            if (tag instanceof SendGiftModelBean && sameGift((SendGiftModelBean) tag, bean)) {
                listener.onGiftUpdated(row, bean);
                // Replacing the tag makes the earlier timer skip this row, so the row stays 3000
                // ms after its latest gift: gifts at 0 and 2000 ms remove it at 5000 ms, not 3000.
                row.setTag(bean);
                scheduleRemove(row, bean);
                return;
            }
        }
        // Rows are appended, so index 0 is the oldest; its pending timer later finds it detached
        // and does nothing.
        if (getChildCount() >= MAX_ROWS) removeViewAt(0);
        View row = LayoutInflater.from(getContext()).inflate(giftItemRes, this, false);
        row.setTag(bean);
        addView(row);
        // The listener may return a different view to animate in; on null the row itself is used.
        View shown = listener.onGiftShown(row, bean);
        listener.showGiftView(shown != null ? shown : row);
        scheduleRemove(row, bean);
    }

    private static boolean sameGift(SendGiftModelBean a, SendGiftModelBean b) {
        return TextUtils.equals(a.getUser_id(), b.getUser_id()) && TextUtils.equals(a.getGift_id(), b.getGift_id());
    }

    private void scheduleRemove(View row, SendGiftModelBean bean) {
        postDelayed(() -> {
            // An identity check: a newer bean on the row, or a row already removed, cancels this
            // removal.
            if (row.getTag() != bean || row.getParent() != this) return;
            AnimationSet out = listener.buildOutAnimation();
            if (out == null) {
                removeView(row);
                return;
            }
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) { }

                // Removal is posted so it runs after the animation callback has returned, not
                // inside it.
                @Override public void onAnimationEnd(Animation animation) { post(() -> removeView(row)); }

                @Override public void onAnimationRepeat(Animation animation) { }
            });
            row.startAnimation(out);
        }, SHOW_TIME);
    }
}
