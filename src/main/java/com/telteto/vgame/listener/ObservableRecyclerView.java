/*
 * Subclasses RecyclerView and adds no behaviour; both constructors pass straight to the
 * superclass, and the two-argument one allows inflation from XML.
 */
package com.telteto.vgame.listener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView of the more-menu list. */
public class ObservableRecyclerView extends RecyclerView {

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
