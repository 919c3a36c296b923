package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout), on AndroidX's SwipeRefreshLayout (held
 * inside, so that its own setOnRefreshListener does not stand beside this one): pull down to refresh; scrolling on
 * past the end of the content asks for more while loading more is enabled and there is more data. Header and footer
 * come from the default creators; state changes go to the multi listener.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static class Swipe extends SwipeRefreshLayout {
        Runnable onPastEnd;

        Swipe(Context context) {
            super(context);
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
            // Loading more is asked for only when a nested scroll leaves downward distance
            // unconsumed, so content that does not nested-scroll never triggers it; the library's
            // footer drag is not imitated.
            if (dyUnconsumed > 0) onPastEnd.run();
        }
    }

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Swipe swipe;
    private final RefreshHeader header;
    private final RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiListener multiListener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean enableHeaderTranslationContent = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new Swipe(context);
        // The header and footer created below are never added to the view tree here, so neither is
        // shown, unlike the library, which lays them out around the content.
        super.addView(swipe, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(this::startRefresh);
        swipe.onPastEnd = this::loadMore;
        header = headerCreator == null ? null : headerCreator.createRefreshHeader(context, this);
        footer = footerCreator == null ? null : footerCreator.createRefreshFooter(context, this);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (multiListener != null && old != newState) multiListener.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    /** The content (from XML or added by code) goes inside the swipe layout. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        swipe.addView(child, index, params);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        if (colors.length > 0) swipe.setProgressBackgroundColorSchemeColor(colors[0]);
        if (colors.length > 1) swipe.setColorSchemeColors(colors[1]);
        if (header != null) header.setPrimaryColors(colors);
        if (footer != null) footer.setPrimaryColors(colors);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        swipe.setEnabled(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Whether the content moves down with the header while pulling. */
    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        // Stored but never read here: the content does not move with a header, whatever the flag.
        enableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiListener(OnMultiListener listener) {
        multiListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Starts a refresh after {@code delayed} ms, as if pulled; false while one is pending, a refresh or a load runs. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None) return false;
        setState(RefreshState.PullDownToRefresh); // pending: a second call before it starts is refused
        handler.postDelayed(() -> {
            // The state goes straight from PullDownToRefresh to Refreshing, skipping the library's
            // ReleaseToRefresh and RefreshReleased states.
            swipe.setRefreshing(true);
            startRefresh();
        }, delayed);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        swipe.setRefreshing(false);
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    /** Ends the refresh after {@code delayed} ms. */
    public SmartRefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        // The success flag is ignored here, so a failed load is reported like a finished one.
        handler.postDelayed(() -> {
            if (state == RefreshState.Loading) {
                setState(RefreshState.LoadFinish);
                setState(RefreshState.None);
            }
            if (noMoreData) setNoMoreData(true);
        }, delayed);
        return this;
    }

    private void loadMore() {
        if (enableLoadMore && !noMoreData && state == RefreshState.None && loadMoreListener != null) {
            setState(RefreshState.Loading);
            loadMoreListener.onLoadMore(this);
        }
    }
}
