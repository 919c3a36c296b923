package ui.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable that paints with one shared, anti-aliased fill paint (grey until a colour is set). */
public abstract class SpinnerBase extends Drawable {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected SpinnerBase() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffaaaaaa);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
