package com.faceunity.nama.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.infe.AbstractPropDataFactory;

/** Stand-in for the FaceUnity Nama UI module's PropControlView: the sticker panel of the beauty bar. */
public class PropControlView extends FrameLayout {
    private AbstractPropDataFactory dataFactory;

    public PropControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the sticker entries and the selected one from the factory. */
    public void bindDataFactory(AbstractPropDataFactory factory) { dataFactory = factory; }
}
