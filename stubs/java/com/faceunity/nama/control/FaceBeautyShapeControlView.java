package com.faceunity.nama.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.infe.AbstractFaceBeautyDataFactory;

/** Stand-in for the FaceUnity Nama UI module's FaceBeautyShapeControlView: the face-shape panel of the beauty bar that tells its dismiss listener when the user closes it. */
public class FaceBeautyShapeControlView extends FrameLayout {
    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;
    private AbstractFaceBeautyDataFactory dataFactory;

    public FaceBeautyShapeControlView(Context context, AttributeSet attrs) {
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
