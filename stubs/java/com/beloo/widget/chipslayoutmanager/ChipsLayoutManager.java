/*
 * The library's setChildGravity sets each item's vertical gravity within its row; this stub reads
 * only the horizontal bits of the gravity, to centre or left-align whole rows.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

/** Stand-in for ChipsLayoutManager (com.beloo.widget): lays chips out in wrapping rows, on the served Flexbox layout manager. */
public class ChipsLayoutManager extends FlexboxLayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    private boolean scrollingEnabled = true;

    private ChipsLayoutManager(Context context) {
        super(context, FlexDirection.ROW, FlexWrap.WRAP);
    }

    public static Builder newBuilder(Context context) { return new ChipsLayoutManager(context).new Builder(); }

    @Override
    public boolean canScrollVertically() { return scrollingEnabled && super.canScrollVertically(); }

    public class Builder {
        /** Gravity.CENTER_HORIZONTAL centres each row; anything else starts rows at the left. */
        public Builder setChildGravity(int gravity) {
            setJustifyContent((gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.CENTER_HORIZONTAL
                    ? JustifyContent.CENTER : JustifyContent.FLEX_START);
            return this;
        }

        public Builder setOrientation(int orientation) {
            setFlexDirection(orientation == VERTICAL ? FlexDirection.COLUMN : FlexDirection.ROW);
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public ChipsLayoutManager build() { return ChipsLayoutManager.this; }
    }
}
