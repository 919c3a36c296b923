package app.dalnoren.choice

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util2.startSpin
import app.util2.stopSpin

/**
 * RequestListener for handling Glide image loading events.
 *
 * This class handles the success or failure of image loading into the item image
 * and stops the spinning animation once the image is loaded or if the load fails.
 *
 * Dependencies:
 * - `SpinAnimator`: Used to stop the spinning animation once the image is successfully loaded or if the load fails.
 * - `SecondViewHolder`: The view holder that contains the ImageView (`imgItem`) and binding for the layout.
 *
 * Input parameters:
 * - `holder`: The `SecondViewHolder` instance, which contains the views used for displaying the image.
 *
 * Outputs:
 * - Ensures that the spinner animation stops and handles any image loading success or failure.
 */
class ImageLoadListener(
    private val holder: SecondViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The spinner is stopped on failure too, so a failed load never leaves it running.
        stopSpin(
            holder.secondBinding.imgItem
        ) // Stop spin on failed load
        // Returning false lets Glide continue its normal failure handling on the target, such as
        // showing an error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        stopSpin(
            holder.secondBinding.imgItem
        ) // Stop spin on successful load
        // Returning false lets Glide still put the drawable into the target; returning true would
        // leave the image unset.
        return false
    }
}
