/*
 * Abstract RelativeLayout base for message views; it only passes the context up to RelativeLayout.
 */
package com.telteto.vgame.rong.live.view;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }
}
