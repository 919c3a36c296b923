/*
 * Shows a ranked list of users who sent gifts, each row with a rank number starting at 1, a name,
 * a crown, a round avatar, a VIP rank image and up to three gift slots. onBindViewHolder hides all
 * the gift slots first and then reveals one for each entry in gift_data, so a recycled row never
 * shows another user's gifts. Tapping the avatar passes the user_id to the listener given at
 * construction.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDialogTargetGiftLiveBinding
import app.log.Logger
import app.util.GlideImageLoader
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.TargetGiftLiveBean
import com.telteto.vgame.data.AppPreferences

class TargetGiftAdapter(
    private val listData: ArrayList<TargetGiftLiveBean.DataUser>,
    private val context: Context,
    private val listener: TargetGiftClickListener
) : RecyclerView.Adapter<TargetGiftAdapter.GiftViewHolder>() {

    interface TargetGiftClickListener {
        fun onTargetUserClicked(userId: String)
    }

    inner class GiftViewHolder(val binding: ItemDialogTargetGiftLiveBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = ItemDialogTargetGiftLiveBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GiftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val user = listData[position]

        holder.binding.apply {
            name.text = user.user_name
            UserDisplayUtils.setCrownIcon(imgVip, user.is_vip)
            // The rank shown is the position plus one, so the first row reads 1.
            numberIndex.text = (position + 1).toString()
            Logger.log("Check size " + listData.size)

            // Resets the slots before the loop; a user with an empty gift_data ends up with all
            // three slots hidden.
            linearGift1.visibility = View.GONE
            linearGift2.visibility = View.GONE
            linearGift3.visibility = View.GONE
            for (i in user.gift_data.indices) {
                // Index 0 fills slot one and index 1 fills slot two, but every later index writes
                // to slot three. With five gifts, slot three ends up showing the gift at index 4,
                // and the gifts at indices 2 and 3 are overwritten.
                when (i) {
                    0 -> {
                        linearGift1.visibility = View.VISIBLE
                        Glide.with(holder.binding.imgGift1).load(user.gift_data[i].icon)
                            .into(holder.binding.imgGift1)
                        tvAmountGift1.text = user.gift_data[i].num_total
                    }

                    1 -> {
                        linearGift2.visibility = View.VISIBLE
                        Glide.with(holder.binding.imgGift2).load(user.gift_data[i].icon)
                            .into(holder.binding.imgGift2)
                        tvAmountGift2.text = user.gift_data[i].num_total
                    }

                    else -> {
                        linearGift3.visibility = View.VISIBLE
                        Glide.with(holder.binding.imgGift3).load(user.gift_data[i].icon)
                            .into(holder.binding.imgGift3)
                        tvAmountGift3.text = user.gift_data[i].num_total
                    }
                }
            }

            GlideImageLoader.loadCircleWithPlaceholder(context, user.user_logo, holder.binding.icon)

            holder.binding.icon.setOnClickListener {
                listener.onTargetUserClicked(user.user_id)
            }

            // Builds the rank image path from vip_rank and loads it fit-center through
            // GlideImageLoader.
            GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(user.vip_rank, "img"), holder.binding.imgVipRank)
        }
    }

    override fun getItemCount(): Int = listData.size
}
