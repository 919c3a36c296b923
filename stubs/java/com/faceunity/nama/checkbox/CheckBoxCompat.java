package com.faceunity.nama.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** Stand-in for the FaceUnity Nama UI module's CheckBoxCompat: a check box of a CheckGroup. */
public class CheckBoxCompat extends CheckBox {
    public CheckBoxCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
