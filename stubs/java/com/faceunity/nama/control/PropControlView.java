package com.faceunity.nama.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the FaceUnity Nama UI module's PropControlView: the sticker panel of the beauty bar. */
public class PropControlView extends FrameLayout {
    public PropControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
