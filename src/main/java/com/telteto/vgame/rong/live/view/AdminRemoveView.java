/*
 * A message view that adds a single text field to the shared base layout.
 */
package com.telteto.vgame.rong.live.view;

import android.content.Context;
import android.widget.TextView;

public class AdminRemoveView extends BaseMsgView {

    private TextView tvInfo;

    public AdminRemoveView(Context context) {
        super(context);
    }

}
