// Stand-in for LinearTimerView (krtkush LinearTimer), a circular countdown view: not served by Maven Central here.
package io.github.krtkush.lineartimer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LinearTimerView extends View {

    public LinearTimerView(Context context) {
        super(context);
    }

    public LinearTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
