package com.scwang.smart.refresh.layout.api;

/** Stand-in for SmartRefreshLayout 2.x's RefreshFooter: shows whether more data can be loaded. */
public interface RefreshFooter extends RefreshComponent {
    boolean setNoMoreData(boolean noMoreData);
}
