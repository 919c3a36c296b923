package com.scwang.smart.refresh.layout.constant;

/** Stand-in for SmartRefreshLayout 2.x's SpinnerStyle: how a header or footer moves with the content. */
public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(true);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(false);

    public final boolean scale;

    protected SpinnerStyle(boolean scale) {
        this.scale = scale;
    }
}
