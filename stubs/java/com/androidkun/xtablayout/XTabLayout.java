// Stand-in for XTabLayout (com.androidkun), a TabLayout variant with the same API: not served by Maven Central here.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
