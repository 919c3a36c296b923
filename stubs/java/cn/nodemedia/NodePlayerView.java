// Stand-in for NodePlayerView (NodeMediaClient), the surface of the NodeMedia player: not served by Maven Central here.
package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout {

    public NodePlayerView(Context context) {
        super(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
