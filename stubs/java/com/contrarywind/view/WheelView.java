package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;

/** Stand-in for Android-PickerView's (com.contrarywind) WheelView: a scrolling wheel over an adapter's items. */
public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        String[] labels = new String[Math.max(1, adapter.getItemsCount())];
        // Uses String.valueOf only; the library's WheelView shows getPickerViewText() for
        // IPickerViewData items.
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(adapter.getItem(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public void setCyclic(boolean cyclic) { setWrapSelectorWheel(cyclic); }

    public int getCurrentItem() { return getValue(); }
}
