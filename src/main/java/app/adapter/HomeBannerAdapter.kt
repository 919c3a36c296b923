/*
 * Supplies the pages of a banner carousel from a list of banner entries. It inflates one layout
 * per page and loads each entry's img into it with Glide.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveSquareBannerBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.BannerBean
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(private val banners: List<BannerBean.DataBean>) :
    BannerAdapter<BannerBean.DataBean, HomeBannerAdapter.BannerViewHolder>(banners) {

    inner class BannerViewHolder(val binding: LiveSquareBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BannerViewHolder {

        val binding = LiveSquareBannerBinding
            .inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        return BannerViewHolder(binding)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: BannerBean.DataBean?,
        position: Int,
        size: Int
    ) {
        val imgView = holder.binding.imgView
        // A null entry passes a null model to Glide, which clears the image rather than leaving
        // the picture from another page.
        Glide.with(imgView).load(data?.img).into(imgView)
    }
}
