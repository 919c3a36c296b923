package com.scwang.smart.refresh.layout.constant;

/** Stand-in for SmartRefreshLayout 2.x's RefreshState (the states this stand-in passes through). */
public enum RefreshState {
    None, PullDownToRefresh, Refreshing, RefreshFinish, Loading, LoadFinish
}
