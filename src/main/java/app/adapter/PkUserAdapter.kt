/*
 * Shows a list of PK users in a RecyclerView, drawing every row from one PkLiveNewBean.DataVjList
 * entry. The listType fixed at construction picks a single layout for the whole list: a VJ row or
 * a friend row with invite button, rating stars and VIP badge. Both layouts build a level badge
 * from AppPreferences.getLevelRankForLevel. Taps are passed to the ActionListener with the row's
 * user_id, and clearItems empties the list the caller passed in.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemPkLiveVjFollowBinding
import app.binding.PkFriendBinding

import app.util.GlideImageLoader

import com.telteto.vgame.bean.LoadUpdateBean
import com.telteto.vgame.bean.PkLiveNewBean
import com.telteto.vgame.data.AppPreferences

class PkUserAdapter(
    private val dataList: MutableList<PkLiveNewBean.DataVjList>,
    private val context: Context,
    listenerPk: ActionListener,
    private val listType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the values getItemViewType returns; onCreateViewHolder inflates the VJ layout only
     * when viewType equals vjViewType, and any other value gets the friend layout.
     */
    var vjViewType: Int = 0
    var userViewType: Int = 1
    /**
     * Set once from the constructor argument in init; the click handlers call it through ?. so a
     * null listener just drops the tap.
     */
    private var listener:ActionListener?=null
    init {
        listener = listenerPk
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == vjViewType) {
            val view =
                ItemPkLiveVjFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VjViewHolder(view)
        } else {
            val view = PkFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UserViewHolder(view)
        }
    }

    /**
     * Holders are recycled, so each branch sets visibility in both directions; a row that hid its
     * badge earlier must show it again when rebound to an entry that has one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coinJackpotBean = dataList[position]
        if (holder is VjViewHolder) {
            GlideImageLoader.loadCircleThumbnail(
                context,
                coinJackpotBean.user_logo,
                holder.binding.icon
            )
            holder.binding.tvName.text = coinJackpotBean.user_name
            // The lambda captures this position's entry; rebinding the holder replaces the
            // listener, so a tap always reports the row currently shown.
            holder.binding.llUser.setOnClickListener {
                listener?.onPkAction(
                    coinJackpotBean.user_id,
                    "2"
                )
            }

            // Levels at or below zero are raised to 1 before the lookup, so a user_level of 0 or
            // -3 asks for the level 1 rank.
            var userLevel = coinJackpotBean.user_level.toInt()
            if (userLevel <= 0) userLevel = 1
            val data: LoadUpdateBean.DataLevelRank.Data? =
                AppPreferences.getLevelRankForLevel(userLevel)
            // With no rank data for the level, the whole badge layout is hidden.
            if (data != null) {
                holder.binding.itemLevelRank.layoutUserLevel.visibility = View.VISIBLE
                // When the rank has an image, the text shows only the number, for example "5";
                // without one the image is hidden and the text reads "Lv5".
                if (data.img != "") {
                    holder.binding.itemLevelRank.tvUserLevel.text = userLevel.toString()
                    holder.binding.itemLevelRank.imgUserLevel.visibility = View.VISIBLE
                    GlideImageLoader.loadFitCenterWithListener(
                        holder.binding.itemLevelRank.root.context,
                        data.img,
                        holder.binding.itemLevelRank.imgUserLevel
                    )
                } else {
                    holder.binding.itemLevelRank.imgUserLevel.visibility = View.GONE
                    holder.binding.itemLevelRank.tvUserLevel.text = "Lv$userLevel"
                }
                // The background image is loaded whether or not the rank has a foreground image.
                GlideImageLoader.loadFitCenterWithListener(
                    holder.binding.itemLevelRank.root.context,
                    data.bg,
                    holder.binding.itemLevelRank.bgUserLevel
                )
            } else {
                holder.binding.itemLevelRank.layoutUserLevel.visibility = View.GONE
            }
        } else if (holder is UserViewHolder) {
            // The invite button sends action "1", while the VJ row sends "2"; a tap on the avatar
            // goes to onUserClick instead.
            holder.binding.inviteButton.setOnClickListener {
                listener?.onPkAction(coinJackpotBean.user_id, "1")
            }
            holder.binding.vjListImage.setOnClickListener {
                listener?.onUserClick(
                    coinJackpotBean.user_id
                )
            }
            GlideImageLoader.loadCircleThumbnail(
                context,
                coinJackpotBean.user_logo,
                holder.binding.vjListImage
            )
            holder.binding.tvName.text = coinJackpotBean.user_name
            holder.binding.tvId.text = coinJackpotBean.user_id
            // rating_star is converted to an Int and mapped by AppPreferences to the star image
            // loaded here.
            GlideImageLoader.loadFitCenterAuto(
                holder.binding.ratingStar.context,
                AppPreferences.getRatingStarImages(coinJackpotBean.rating_star.toInt()),
                holder.binding.ratingStar,
            )
            // An empty vip_rank hides the VIP image; any other value is passed with the key "img"
            // to AppPreferences.getRankFilePath to find the file to load.
            if (!TextUtils.equals(
                    "",
                    coinJackpotBean.vip_rank
                )
            ) {
                holder.binding.vipRankImage.visibility = View.VISIBLE
                GlideImageLoader.loadFitCenterAuto(
                    holder.binding.vipRankImage.context,
                    AppPreferences.getRankFilePath(
                        coinJackpotBean.vip_rank,
                        "img"
                    ),
                    holder.binding.vipRankImage
                )
            } else {
                holder.binding.vipRankImage.visibility = View.GONE
            }

            // Same clamping and badge rules as the VJ branch, applied to the levelRank views of
            // the friend layout.
            var userLevel = coinJackpotBean.user_level.toInt()
            if (userLevel <= 0) userLevel = 1
            val data: LoadUpdateBean.DataLevelRank.Data? =
                AppPreferences.getLevelRankForLevel(userLevel)

            if (data != null) {
                holder.binding.levelRank.layoutUserLevel.visibility = View.VISIBLE

                if (data.img != "") {
                    holder.binding.levelRank.tvUserLevel.text = userLevel.toString()
                    holder.binding.levelRank.imgUserLevel.visibility = View.VISIBLE
                    GlideImageLoader.loadFitCenterWithListener(
                        holder.binding.levelRank.root.context,
                        data.img,
                        holder.binding.levelRank.imgUserLevel
                    )

                } else {
                    holder.binding.levelRank.imgUserLevel.visibility = View.GONE
                    holder.binding.levelRank.tvUserLevel.text = "Lv$userLevel"
                }
                GlideImageLoader.loadFitCenterWithListener(
                    holder.binding.levelRank.root.context,
                    data.bg,
                    holder.binding.levelRank.bgUserLevel
                )
            } else {
                holder.binding.levelRank.layoutUserLevel.visibility = View.GONE
            }


        }

    }

    /**
     * The count reads dataList directly, so outside changes to that list reach the screen only
     * after a notify call.
     */
    override fun getItemCount(): Int {
        return dataList.size

    }

    // List type 2 shows VJ rows; any other list type uses the user row.
    override fun getItemViewType(position: Int): Int {
        if (listType == 2) {
            return vjViewType
        }
        return userViewType

    }

    /**
     * Clears the same list object given to the constructor, so the caller's list is emptied too,
     * then redraws everything.
     */
    fun clearItems() {
        dataList.clear()
        notifyDataSetChanged()
    }

    private inner class VjViewHolder(val binding: ItemPkLiveVjFollowBinding) :
        RecyclerView.ViewHolder(binding.root)


    private inner class UserViewHolder(val binding: PkFriendBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Implemented by the host; onPkAction receives the user id and the action string set by the
     * row that was tapped.
     */
    interface ActionListener {
        fun onPkAction(userId: String, action: String)
        fun onUserClick(userId: String)
    }
}
