// Stand-in for RangeSeekBar (Mirkoddd Range-SeekBar), a two-thumb seek bar: not served by Maven Central here.
package it.mirko.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RangeSeekBar extends View {

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
