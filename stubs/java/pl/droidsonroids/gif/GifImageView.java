package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for android-gif-drawable's GifImageView (its GIF decoder is native and cannot load in a JVM): an image view
 * that starts its drawable when the drawable animates (Glide's GIFs, the platform's animated images).
 */
public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable instanceof Animatable) ((Animatable) drawable).start();
    }
}
