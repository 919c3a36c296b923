package com.scwang.smart.refresh.layout.api;

/** Stand-in for SmartRefreshLayout 2.x's RefreshHeader. */
public interface RefreshHeader extends RefreshComponent {
}
