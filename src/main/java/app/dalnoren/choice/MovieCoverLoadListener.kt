/*
 * Glide request listener that stops the spinner on a MovieViewHolder's imgCover once a cover load
 * ends, whether it failed or succeeded.
 */
package app.dalnoren.choice

import android.graphics.drawable.Drawable
import app.util2.startSpin
import app.util2.stopSpin
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

class MovieCoverLoadListener(holder: MovieViewHolder)  : RequestListener<Drawable> {

    val holder : MovieViewHolder;

    init {
        this.holder = holder;

    }
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide carry on with its normal failure handling for the target.
        stopSpin(this.holder.binding.imgCover)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide set the loaded drawable on the target as usual.
        stopSpin(this.holder.binding.imgCover)
        return false
    }
}
