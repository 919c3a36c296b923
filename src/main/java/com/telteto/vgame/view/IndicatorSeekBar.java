/*
 * Stacks a centred TextView above a full-width SeekBar. An inner change listener writes each new
 * progress into the text, then passes every event on to the listener set through
 * setOnSeekBarChangeListener, which is read at each event and so may be set or changed at any
 * time.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** A SeekBar with the current value shown above it. */
public class IndicatorSeekBar extends LinearLayout {

    private final TextView indicator;
    private final SeekBar seekBar;
    private SeekBar.OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Stays empty until the first progress change or setIndicatorProgress call, since the
        // SeekBar's starting value fires no callback.
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                indicator.setText(String.valueOf(progress));
                if (listener != null) listener.onProgressChanged(bar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStartTrackingTouch(bar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStopTrackingTouch(bar);
            }
        });
    }

    /**
     * Set change listeners on this view, not on the returned SeekBar: a SeekBar keeps one
     * listener, so that would replace the one that updates the text.
     */
    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setIndicatorProgress(int progress) {
        seekBar.setProgress(progress);
        // The text is read back from the SeekBar, which clamps to its range: with max 100,
        // setIndicatorProgress(150) shows "100".
        indicator.setText(String.valueOf(seekBar.getProgress()));
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }
}
