package com.pridelix.StreamPusher.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.pridelix.StreamPusher.rtc.SurfaceViewRenderer;

/** The preview view the app places in its layout; scales the video into itself as set. */
public class SPSurfaceView extends SurfaceViewRenderer {
    public enum SPScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    private SPScalingType scalingType = SPScalingType.SCALE_ASPECT_FILL;

    public SPSurfaceView(Context context) {
        super(context);
    }

    public SPSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalingType(SPScalingType type) {
        scalingType = type;
        requestLayout();
    }

    public SPScalingType getScalingType() {
        return scalingType;
    }
}
