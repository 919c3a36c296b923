/*
 * Builds a horizontal row, centred vertically, of an ImageView followed by a TextView, filled from
 * the android:src and android:text attributes on the layout tag; the one-argument constructor
 * passes null attributes.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of the personal centre: an icon and a label, both taken from android:src and android:text. */
public class CustomItemPersonView extends LinearLayout {

    public CustomItemPersonView(Context context) {
        this(context, null);
    }

    public CustomItemPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Index 0 is src and index 1 is text, in the order of this array; an absent attribute
        // gives a null drawable or null text, so that child stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src, android.R.attr.text});
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(a.getDrawable(0));
        addView(icon);
        TextView label = new TextView(context);
        label.setText(a.getText(1));
        addView(label);
        a.recycle();
    }
}
