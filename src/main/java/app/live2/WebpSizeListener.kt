package app.live2

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Applies the given layout parameters to the image view only when Glide delivers a WebpDrawable,
 * and leaves other image types at their current size. Both callbacks return false, so Glide still
 * sets the resource on its target or handles the failure in the usual way.
 */
class WebpSizeListener(
    private val view: ImageView,
    private val params: FrameLayout.LayoutParams
) : RequestListener<Drawable> {
    override fun onResourceReady(
        drawable: Drawable, model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean): Boolean {
        if (drawable is WebpDrawable) {
            view.layoutParams = params
        }
        return false
    }

    override fun onLoadFailed(e: GlideException?,model: Any?, target: Target<Drawable>,
        isFirstResource: Boolean ):Boolean {
        return false
    }
}
