package com.faceunity.nama.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Stand-in for the FaceUnity Nama UI module's DiscreteSeekBar: a seek bar over whole steps from min to max (min may be below zero). */
public class DiscreteSeekBar extends SeekBar {
    public interface SeekBarProgressListener {
        void onProgressChanged(DiscreteSeekBar bar, int progress, boolean fromUser);
    }

    private int min;
    private int max = 100;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public synchronized void setMin(int min) {
        int value = getProgress();
        this.min = min;
        super.setMax(max - min);
        setProgress(value);
    }

    @Override
    public int getMin() { return min; }

    @Override
    public synchronized void setMax(int max) {
        int value = getProgress();
        this.max = max;
        super.setMax(max - min);
        setProgress(value);
    }

    @Override
    public synchronized int getMax() { return max; }

    @Override
    public synchronized void setProgress(int progress) { super.setProgress(Math.max(min, Math.min(max, progress)) - min); }

    @Override
    public synchronized int getProgress() { return super.getProgress() + min; }

    public void setOnProgressChangeListener(SeekBarProgressListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress + min, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }
}
