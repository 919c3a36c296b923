package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** Stand-in for NodeMediaClient's NodePlayerView: the surface a NodeMedia player draws on. */
public class NodePlayerView extends FrameLayout {
    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new SurfaceView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
