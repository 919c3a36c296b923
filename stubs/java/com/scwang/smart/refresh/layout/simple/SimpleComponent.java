package com.scwang.smart.refresh.layout.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/** Stand-in for SmartRefreshLayout 2.x's SimpleComponent: a header or footer view whose animation hooks do nothing until overridden. */
public abstract class SimpleComponent extends RelativeLayout implements RefreshComponent {
    protected SimpleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() { return this; }

    @Override
    public SpinnerStyle getSpinnerStyle() { return SpinnerStyle.Translate; }

    @Override
    public void setPrimaryColors(int... colors) {}

    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {}

    /** How long, in ms, the finished state stays shown. */
    public int onFinish(RefreshLayout refreshLayout, boolean success) { return 0; }
}
