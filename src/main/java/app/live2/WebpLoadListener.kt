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
 * A Glide RequestListener that applies layout parameters to an ImageView
 * when a WebP resource is loaded.
 *
 * This listener returns `false` from its callbacks, allowing Glide to continue
 * processing the request and set the resource on the ImageView as usual.
 *
 * @param imageView The target ImageView whose params need adjustment.
 * @param layoutParams The LayoutParams to apply to the ImageView on success.
 */
class WebpLoadListener(
    private val imageView: ImageView,
    private val layoutParams: FrameLayout.LayoutParams
) : RequestListener<Drawable> {

    /**
     * Returning false lets Glide handle the failure as usual. The layout params stay unchanged.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // We are only interested in successful loads, so we don't handle failures here.
        return false
    }

    /**
     * Only a WebpDrawable result gets the given params. Other drawable types keep the ImageView's
     * current layout. The same params instance is assigned on each successful WebP load, so it is
     * shared by every load.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // When the resource is ready, check if it's a WebpDrawable.
        if (resource is WebpDrawable) {
            // If it is, apply the pre-configured layout parameters to the ImageView.
            imageView.layoutParams = layoutParams
        }

        // Return false to allow Glide to continue with its normal process
        // of setting the resource to the target.
        return false
    }
}
