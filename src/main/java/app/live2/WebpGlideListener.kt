/*
 * Glide request listener that makes animated WebP results loop forever and leaves every other
 * drawable as it was loaded.
 */
package app.live2

import android.graphics.drawable.Drawable

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * LiveRoomFragment 的图片加载回调，WebP 动图无限循环播放。
 */
class WebpGlideListener : RequestListener<Drawable> {
    /**
     * Only a WebpDrawable is touched: a loop count of -1 makes it loop indefinitely, and start()
     * begins playback at once. Returning false lets Glide still deliver the drawable to its
     * target.
     */
    public fun startWebpAnimation(drawable: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        if (drawable is WebpDrawable) {
            val webpDrawable = drawable
            webpDrawable.setLoopCount(-1)
            webpDrawable.start()
        }
        return false
    }

    /**
     * Returning false leaves failure handling, such as error placeholders, to Glide.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return startWebpAnimation(drawable, model, target, dataSource, isFirstResource)
    }
}
