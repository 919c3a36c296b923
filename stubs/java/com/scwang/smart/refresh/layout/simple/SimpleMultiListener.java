package com.scwang.smart.refresh.layout.simple;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/** Stand-in for SmartRefreshLayout 2.x's SimpleMultiListener: does nothing until overridden. */
public class SimpleMultiListener implements OnMultiListener {
    /**
     * The only hook here; the library's class also has empty refresh, load-more and moving hooks.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
