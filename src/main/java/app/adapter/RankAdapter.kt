/*
 * Shows a ranking list with a fixed number of rows, filled from gift ranking entries. Each row
 * shows an avatar, a name, a coupon total and VIP marks. The row count comes from count rather
 * than from data, so positions past the end of data fall into the catch branch and are drawn as
 * vacant.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppConfig
import app.log.Logger
import app.util.GlideImageLoader
import app.util.UserDisplayUtils
import com.telteto.vgame.R
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.data.AppPreferences

class RankAdapter(
    private val context: Context,
    private val data: ArrayList<GiftLiveBean.DataRankBean>,
    private val count: Int,
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * With count 3 and two entries, position 2 reads data[2], which throws
     * IndexOutOfBoundsException, so that row becomes a vacant seat.
     */
    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RankViewHolder) {
            try {
                Logger.log("onBindViewHolder : = ${data[position].user_name}")
                GlideImageLoader.loadCircleThumbnail(
                    context,
                    data[position].user_logo,
                    holder.avatar
                )
                holder.name.text = data[position].user_name
                val temp = data[position].use_coupon
                // AppConfig formats the coupon value, which is then followed by a space and the
                // localized coupon label.
                holder.detail.text = AppConfig.formatDecimalString(temp) + " " + context.getString(R.string.text_coupon)
                UserDisplayUtils.setCrownIcon(holder.vipIcon, data[position].is_vip)
                // An empty or "0" rank hides the rank icon. Any other value loads the image path
                // that AppPreferences returns for that rank.
                if (data[position].vip_rank == "" || data[position].vip_rank == "0"){
                    holder.vipRankIcon.visibility = View.GONE
                } else {
                    holder.vipRankIcon.visibility = View.VISIBLE
                    GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(data[position].vip_rank, "img"), holder.vipRankIcon   )
                }
            } catch (e: Exception){
                // Positions without data are shown as an empty seat
                Logger.log("onBindViewHolder : = Exception ")
                // Any exception in the try block, not only a missing position, resets the row to
                // this placeholder. Every view is reset because holders are reused.
                holder.avatar.setImageResource(R.mipmap.geren_moren)
                holder.name.text = "A vacant seat awaits"
                holder.detail.text = ""
                holder.vipIcon.visibility = View.GONE
                holder.vipRankIcon.visibility = View.GONE

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_live_ranking_pk, parent, false)
        return RankViewHolder(v)
    }


    /**
     * Looks up the row's views once, when the holder is created, so that binding does not search
     * the view hierarchy again.
     */
    class RankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.img_icon)
        val name: TextView = view.findViewById(R.id.tv_name)
        val detail: TextView = view.findViewById(R.id.tv_detail)
        val vipIcon: ImageView = view.findViewById(R.id.img_vip)
        val vipRankIcon: ImageView = view.findViewById(R.id.img_vip_rank)

        var rootView: View = view
    }
}
