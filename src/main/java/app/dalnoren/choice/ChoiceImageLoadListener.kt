/*
 * Glide request listener for a choice row's imgItem that stops its spin animation once loading
 * ends, whether the load fails or succeeds.
 */
package app.dalnoren.choice

import android.graphics.drawable.Drawable
import app.util2.startSpin
import app.util2.stopSpin
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ChoiceImageLoadListener(
    private val holder: ChoiceViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {

        stopSpin(holder.binding.imgItem)

        // Returning false lets Glide go on and update the target as usual, here with its error or
        // placeholder handling.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        stopSpin(holder.binding.imgItem)

        return false
    }
}
