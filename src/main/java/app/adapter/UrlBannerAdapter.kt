/*
 * Feeds a banner carousel from a list of image URLs. Each page is built as a full-size,
 * centre-cropped ImageView with rounded corners, and Glide loads the URL into it.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class UrlBannerAdapter(
    private val context: Context,
    imageUrls: List<String>
) : BannerAdapter<String, UrlBannerAdapter.ImageBannerViewHolder>(imageUrls) {

    class ImageBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder passes the ImageView itself as the holder's view.
         */
        var imageView: ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageBannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        BannerUtils.setBannerRound(imageView, 20f)
        return ImageBannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: ImageBannerViewHolder?,
        data: String?,
        position: Int,
        size: Int
    ) {
        // A null holder is skipped, while a null URL is still handed to Glide.
        holder?.imageView?.let {
            Glide.with(it)
                .load(data)
                .into(it)
        }
    }
}
