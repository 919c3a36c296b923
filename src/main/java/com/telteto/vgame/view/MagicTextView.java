/*
 * A plain AppCompatTextView with no added behaviour; its two constructors serve creation from code
 * and inflation from XML.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view of the profile name. */
public class MagicTextView extends AppCompatTextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
