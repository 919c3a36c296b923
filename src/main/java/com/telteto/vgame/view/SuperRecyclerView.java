/*
 * Puts a RecyclerView inside a SmartRefreshLayout inside this FrameLayout and exposes both through
 * pass-through methods. Adapter and layout-manager calls go to the list; listener, enable, start
 * and finish calls go to the refresh layout, and several names map to the same call. A list screen
 * sets a refresh and a load-more listener, starts with autoRefresh, and calls finishLoading or one
 * of its aliases after each page arrives.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** A RecyclerView inside a SmartRefreshLayout: pull down refreshes, pulling up at the end loads more. */
public class SuperRecyclerView extends FrameLayout {

    private final RefreshLayout refreshLayout;
    private final RecyclerView recyclerView;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // getLayout returns the refresh layout as a ViewGroup, so the list can be added as its
        // content and the refresh layout added to this frame.
        ViewGroup box = refreshLayout.getLayout();
        box.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** With a wrap_content height (a menu in a dialog) the view takes its rows' height, not all the room it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // This runs only when this view's own height is wrap_content and the parent does not fix
        // the height. The list is measured first, and its height becomes an exact spec: AT_MOST
        // 800 px with rows totalling 300 px yields 300 px. Any other layout height skips this.
        if (mode != MeasureSpec.EXACTLY && getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRecyclerView() { return recyclerView; }

    public RecyclerView.Adapter<?> getAdapter() { return recyclerView.getAdapter(); }

    public void setAdapter(RecyclerView.Adapter<?> adapter) { recyclerView.setAdapter(adapter); }

    public RecyclerView.LayoutManager getLayoutManager() { return recyclerView.getLayoutManager(); }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) { recyclerView.setLayoutManager(layoutManager); }

    /**
     * Both listeners are called by the refresh layout, not by the RecyclerView.
     */
    public void setOnRefreshListerner(OnRefreshListener listener) { refreshLayout.setOnRefreshListener(listener); }

    public void setOnLoadMoreListerner(OnLoadMoreListener listener) { refreshLayout.setOnLoadMoreListener(listener); }

    /**
     * setRefreshEnabled, setPullRefreshEnabled and setEnableRefresh make the same call; the three
     * load-more setters below do likewise.
     */
    public void setRefreshEnabled(boolean enabled) { refreshLayout.setEnableRefresh(enabled); }

    public void setPullRefreshEnabled(boolean enabled) { refreshLayout.setEnableRefresh(enabled); }

    public void setEnableRefresh(boolean enabled) { refreshLayout.setEnableRefresh(enabled); }

    public void setEnableLoadMore(boolean enabled) { refreshLayout.setEnableLoadMore(enabled); }

    public void setLoadMoreEnabled(boolean enabled) { refreshLayout.setEnableLoadMore(enabled); }

    public void setLoadingMoreEnabled(boolean enabled) { refreshLayout.setEnableLoadMore(enabled); }

    /**
     * autoRefresh, startRefresh and showLoading all start the same programmatic refresh.
     */
    public void autoRefresh() { refreshLayout.autoRefresh(); }

    public void startRefresh() { refreshLayout.autoRefresh(); }

    public void showLoading() { refreshLayout.autoRefresh(); }

    /**
     * Ends only a refresh and leaves load-more untouched.
     */
    public void finishRefresh() { refreshLayout.finishRefresh(); }

    /** Lists call it after any page's answer, the first page's too (which autoRefresh asked for). */
    public void finishLoad() { finishLoading(); }

    /** Ends a running refresh and a running load-more alike. */
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * completeLoad, stopLoading, refreshComplete and hideLoading all end both states through
     * finishLoading.
     */
    public void completeLoad() { finishLoading(); }

    public void stopLoading() { finishLoading(); }

    public void refreshComplete() { finishLoading(); }

    public void hideLoading() { finishLoading(); }
}
