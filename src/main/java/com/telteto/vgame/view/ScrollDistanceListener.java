package com.telteto.vgame.view;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that calls onShow() when the first item is visible again
 * and onHide() once the list has scrolled past the second item.
 */

public abstract class ScrollDistanceListener extends RecyclerView.OnScrollListener {
    /**
     * Static, so every constructor call overwrites the one value shared by all instances.
     */
    private static int animDuration = 250;
    private int scrolledDistance = 0;
    private boolean headerVisible = true;
    private int hideThreshold = 2;

    public ScrollDistanceListener(int animDuration) {
        this.animDuration = animDuration;
    }

    public abstract void onHide();

    public abstract void onShow();

    /**
     * Requires a LinearLayoutManager, because the cast fails otherwise. onShow fires only on the
     * hidden-to-shown change, once position 0 is first visible. onHide fires once, on the
     * shown-to-hidden change, when position 2 or later is first. Position 1 changes neither state.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        Log.e("mScrolledDistance ", scrolledDistance + " " + headerVisible);

        LinearLayoutManager layoutManager = ((LinearLayoutManager) (recyclerView).getLayoutManager());

        int page = layoutManager.findFirstVisibleItemPosition();


        if (page == 0) {
            if (!headerVisible) {
                onShow();
                headerVisible = true;
            }
        } else if (page > 1) {
            if (headerVisible) {
                onHide();
                headerVisible = false;
                scrolledDistance = 0;
            }
        }

        if ((headerVisible && dy > 0) || (!headerVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

}
