package com.faceunity.nama.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.infe.AbstractFaceBeautyDataFactory;

/** Stand-in for the FaceUnity Nama UI module's FilterControlView: a panel of the beauty bar that tells its dismiss listener when the user closes it. */
public class FilterControlView extends FrameLayout {
    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;
    private AbstractFaceBeautyDataFactory dataFactory;

    public FilterControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDismissListener(DismissListener listener) { dismissListener = listener; }

    /** Takes the panel's items and values from the factory. */
    public void bindDataFactory(AbstractFaceBeautyDataFactory factory) { dataFactory = factory; }

    /** Hides the panel and tells the listener. */
    public void dismiss() {
        setVisibility(GONE);
        if (dismissListener != null) dismissListener.onDismiss();
    }
}
