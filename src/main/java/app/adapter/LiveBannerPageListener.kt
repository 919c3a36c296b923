/*
 * Keeps the banner row's name label in step with the carousel: each page selection casts the
 * holder to the banner holder and shows the name at that index of dataBanner.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.telteto.vgame.bean.LiveEndRoomBean
import com.youth.banner.listener.OnPageChangeListener

class LiveBannerPageListener(val holder: RecyclerView.ViewHolder, val live: LiveEndRoomBean.DataLive) : OnPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
    override fun onPageSelected(i: Int) {
        (holder as LiveEndAdapter.BannerViewHolder).binding.tvName.text = live.dataBanner!!.get(i).name
    }

    override fun onPageScrollStateChanged(i: Int) {}
}
