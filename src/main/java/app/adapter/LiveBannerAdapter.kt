/*
 * Binds each small-banner entry to a banner image holder by loading the entry's img URL into the
 * holder's image view with Glide. A null holder or image view is skipped, and a null entry loads a
 * null model.
 */
package app.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.LiveEndRoomBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class LiveBannerAdapter(list: ArrayList<LiveEndRoomBean.DataLive.DataBannerSmall>) : BannerImageAdapter<LiveEndRoomBean.DataLive.DataBannerSmall>(list) {

    @SuppressLint("CheckResult")
    override fun onBindView(holder: BannerImageHolder?, data: LiveEndRoomBean.DataLive.DataBannerSmall?, position: Int, size: Int) {
        if (null == holder) return

        if (null != holder.imageView) {
            Glide.with(holder.imageView).load(data?.img) .into(holder.imageView)

        }

    }
}
