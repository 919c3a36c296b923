package com.scwang.smart.refresh.layout.api;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/** Stand-in for SmartRefreshLayout 2.x's RefreshComponent: a header or footer view with its spinner style. */
public interface RefreshComponent {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);
}
