package io.github.krtkush.lineartimer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for LinearTimer's (io.github.krtkush) LinearTimerView: a circle whose arc fills as a timer runs. */
public class LinearTimerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float sweepAngle;

    /**
     * The colors and stroke width are fixed here, and attrs only goes to View. The library's XML
     * attributes for color and stroke are not read.
     */
    public LinearTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    /** Degrees of the circle filled so far (0..360). */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF box = new RectF(3, 3, getWidth() - 3, getHeight() - 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(box, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(box, -90, sweepAngle, false, paint);
    }
}
