/*
 * XML attributes are passed on to View but not read here, so the look comes only from the field
 * defaults and the setters, unlike the library, which styles the view from its own attributes.
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for CircleProgressView (at.grabner.circleprogress): a ring whose bar shows value out of maxValue. */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float value;
    private float maxValue = 100;
    private int barColor = Color.BLUE;
    private int rimColor = Color.LTGRAY;
    private int innerContourColor = Color.TRANSPARENT;
    private int outerContourColor = Color.TRANSPARENT;
    private int barWidth = 10;
    private int blockCount;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public float getValue() { return value; }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    public float getMaxValue() { return maxValue; }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getBarColor() { return barColor; }

    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    public int getRimColor() { return rimColor; }

    public void setRimColor(int color) {
        rimColor = color;
        invalidate();
    }

    public int getInnerContourColor() { return innerContourColor; }

    public void setInnerContourColor(int color) { innerContourColor = color; }

    public int getOuterContourColor() { return outerContourColor; }

    public void setOuterContourColor(int color) { outerContourColor = color; }

    public int getBarWidth() { return barWidth; }

    public void setBarWidth(int width) {
        barWidth = width;
        invalidate();
    }

    public int getBlockCount() { return blockCount; }

    /** Splits the bar into this many blocks (0 or 1: a solid bar). */
    public void setBlockCount(int count) {
        blockCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = barWidth / 2f;
        box.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStrokeWidth(barWidth);
        paint.setColor(rimColor);
        canvas.drawOval(box, paint);
        paint.setColor(barColor);
        float sweep = maxValue <= 0 ? 0 : 360f * value / maxValue;
        if (blockCount > 1) {
            float block = 360f / blockCount;
            for (float a = 0; a < sweep; a += block) canvas.drawArc(box, -90 + a, Math.min(block * 0.8f, sweep - a), false, paint);
        } else {
            canvas.drawArc(box, -90, sweep, false, paint);
        }
        for (int c : new int[]{innerContourColor, outerContourColor}) {
            if (c == Color.TRANSPARENT) continue;
            paint.setStrokeWidth(1);
            paint.setColor(c);
            float d = c == innerContourColor ? barWidth : 0;
            canvas.drawOval(new RectF(d, d, getWidth() - d, getHeight() - d), paint);
        }
    }
}
