package com.faceunity.nama.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/** Stand-in for the FaceUnity Nama UI module's CheckGroup: holds check boxes of which at most one is checked (-1: none); checking the checked one again clears it. */
public class CheckGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckGroup group, int checkedId);
    }

    private int checkedId = -1;
    private OnCheckedChangeListener listener;
    private boolean updating;

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) { this.listener = listener; }

    public int getCheckedCheckBoxId() { return checkedId; }

    public void check(int id) {
        if (id == checkedId) return;
        checkedId = id;
        updating = true;
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof CompoundButton) ((CompoundButton) getChildAt(i)).setChecked(getChildAt(i).getId() == id);
        updating = false;
        if (listener != null) listener.onCheckedChanged(this, id);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof CompoundButton) ((CompoundButton) child).setOnCheckedChangeListener((b, isChecked) -> {
            if (!updating) check(isChecked ? b.getId() : -1);
        });
    }
}
