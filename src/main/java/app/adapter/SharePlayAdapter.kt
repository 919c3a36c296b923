/*
 * Lists users to share with, each row showing a name, an id, a crown, a round avatar, an optional
 * VIP rank image and a check mark. A row's look comes only from its SharePlayPlayBean; isClick
 * drives the check mark, so the caller marks a user and rebinds to change it. Tapping a row sends
 * the position and all of that user's fields to the listener given at construction, so the caller
 * can act without looking the item up again.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConcernItemBinding
import app.util.GlideImageLoader
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.SharePlayPlayBean
import com.telteto.vgame.data.AppPreferences

class SharePlayAdapter(
    private val list: List<SharePlayPlayBean>,
    private val mContext: Context,
    private val outListener: OnShareUserClickListener
) : RecyclerView.Adapter<SharePlayAdapter.ShareUserViewHolder>() {

    interface OnShareUserClickListener {
        fun onUserClicked(
            position: Int,
            userId: String,
            userName: String,
            userLogo: String,
            isVip: String,
            rankVip: String
        )
    }

    /**
     * Set from outListener and read through a safe call when a row is tapped.
     */
    private var listener: OnShareUserClickListener? = outListener

    inner class ShareUserViewHolder(val binding: ConcernItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareUserViewHolder {
        val binding = ConcernItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShareUserViewHolder, position: Int) {
        val user = list[position]
        holder.binding.apply {
            name.text = user.name
            idxUser.text = "id: " + user.userId
            UserDisplayUtils.setCrownIcon(imgVip, user.isVip)
            // The reorder indicator and the remove button of the shared layout are hidden on every
            // bind in this list.
            indicatorItem.visibility = View.GONE
            btnRemove.visibility = View.GONE

            GlideImageLoader.loadCircleWithPlaceholder(mContext, user.logo, icon)

            // Gets the rank image path from AppPreferences for the user's vipRank; an empty result
            // hides the view instead of starting a load.
            val vipRankLink = AppPreferences.getRankFilePath(user.vipRank, "img")
            if (!TextUtils.equals("", vipRankLink)) {
                imgVipRank.visibility = View.VISIBLE
                Glide.with(imgVipRank)
                    .load(vipRankLink)
                    .fitCenter()
                    .into(imgVipRank)
            } else {
                imgVipRank.visibility = View.GONE
            }

            linearMain.setOnClickListener {
                listener?.onUserClicked(
                    position,
                    user.userId,
                    user.name,
                    user.logo,
                    user.isVip,
                    user.vipRank
                )
            }

            // Sets the check mark in both branches so recycled rows match their current bean.
            if (user.isClick) {
                imgCheck.visibility = View.VISIBLE
            } else {
                imgCheck.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = list.size
}
