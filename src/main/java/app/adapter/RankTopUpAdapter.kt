/*
 * Shows each rank entry of a RankTopUpBean as a RecyclerView row, filled with the rank text, the
 * signed-in user's nickname and avatar, and images looked up by rank id. The bean's data_rank list
 * sets the row count and supplies each row, while its data.vip_rank decides which single row shows
 * an expiry line.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankTopupItemBinding
import app.util.GlideImageLoader
import com.telteto.vgame.R
import com.telteto.vgame.bean.RankTopUpBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences

class RankTopUpAdapter(private val dataList: RankTopUpBean, private val context: Context) :
    RecyclerView.Adapter<RankTopUpAdapter.RankViewHolder>() {

    inner class RankViewHolder(val binding: RankTopupItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {

        val binding = RankTopupItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RankViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.data_rank.size
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {

        val data = dataList.data_rank[position]

        holder.binding.tvNumberRank.text = data.rank_description
        // Nickname and avatar come from UserPreferences rather than from the row, so every row
        // shows the same user.
        holder.binding.tvGuardian.text = UserPreferences.getNickname()
        holder.binding.tvWelcome.text = " Welcome ~ "

        // Expiry appears only on the row whose rank_id equals the user's current vip_rank and
        // whose expire value is non-empty; every other row is set to an empty string, so a
        // recycled view never keeps an earlier row's expiry.
        if (data.vip_rank_expire != "" && dataList.data.vip_rank == data.rank_id) {
            holder.binding.tvNumberExpire.text =
                context.getString(R.string.text_expire) + " " + data.vip_rank_expire
        } else {
            holder.binding.tvNumberExpire.text =
                ""
        }
        val iconFilePath = AppPreferences.getRankFilePath(data.rank_id, "img")
        GlideImageLoader.loadFitCenterAuto(
            context, iconFilePath,
            holder.binding.imgGuardian
        )

        // Same "img" path as the main icon, loaded a second time into the smaller image view.
        val iconFilePathBg = AppPreferences.getRankFilePath(data.rank_id, "img")
        GlideImageLoader.loadFitCenterAuto(
            context, iconFilePathBg,
            holder.binding.imgGuardianMini)

        GlideImageLoader.loadCircleWithPlaceholder(
            context, UserPreferences.getIcon(),
            holder.binding.imgLogo
        )

        // The "bg" and "eff" kinds select other files for the same rank id, shown in the logo and
        // effect views.
        val iconFilePathBgLogo = AppPreferences.getRankFilePath(data.rank_id, "bg")
        GlideImageLoader.loadFitCenterLarge(
            context, iconFilePathBgLogo,
            holder.binding.imgGuardianLogo
        )

        val iconFilePathEff = AppPreferences.getRankFilePath(data.rank_id, "eff")
        GlideImageLoader.loadBanner(
            context, iconFilePathEff,
            holder.binding.imgGuardianLogoEffect
        )
    }

}
