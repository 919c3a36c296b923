package it.mirko.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Stand-in for Range-SeekBar (it.mirko.rangeseekbar): a bar with two thumbs, start and end, kept minDifference apart. */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int start;
    private int end = 100;
    private int minDifference;
    private OnRangeSeekBarListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setStartProgress(int start) {
        this.start = start;
        invalidate();
    }

    public void setEndProgress(int end) {
        this.end = end;
        invalidate();
    }

    public void setMinDifference(int minDifference) { this.minDifference = minDifference; }

    public void setOnRangeSeekBarListener(OnRangeSeekBarListener listener) { this.listener = listener; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || max <= 0) return false;
        int value = Math.round(Math.max(0, Math.min(1, (event.getX() - getPaddingLeft()) / width)) * max);
        if (Math.abs(value - start) <= Math.abs(value - end)) start = Math.min(value, end - minDifference);
        else end = Math.max(value, start + minDifference);
        start = Math.max(0, start);
        end = Math.min(max, end);
        if (listener != null) listener.onRangeValues(this, start, end);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        paint.setStrokeWidth(6);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, left + width, y, paint);
        float a = left + width * start / Math.max(1, max);
        float b = left + width * end / Math.max(1, max);
        paint.setColor(Color.BLUE);
        canvas.drawLine(a, y, b, y, paint);
        canvas.drawCircle(a, y, 16, paint);
        canvas.drawCircle(b, y, 16, paint);
    }
}
