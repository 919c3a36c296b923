/*
 * Lists recommended users with their avatars and a follow marker that shows only for users not yet
 * followed. Tapping a followed user's card opens ProfileDetailActivity with the user id under
 * "uid". Tapping an unfollowed user's card passes the id and the bind-time position to the
 * listener.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDialogFollowRecommendBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.bean.RecommendFollowListBean

class FollowAdapter(
    private val list: List<RecommendFollowListBean.DataFollow>,
    private val context: Context
) : RecyclerView.Adapter<FollowAdapter.FollowViewHolder>() {

    /**
     * If this stays null, taps on unfollowed users do nothing.
     */
    var listener: OnFollowClickListener? = null

    inner class FollowViewHolder(val binding: ItemDialogFollowRecommendBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowViewHolder {
        val binding = ItemDialogFollowRecommendBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FollowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FollowViewHolder, position: Int) {
        val item = list[position]

        Glide.with(holder.binding.imgProfile).load(item.user_logo).into(holder.binding.imgProfile)

        holder.binding.cardMain.setOnClickListener {
            if (item.isFollow){
                val intent = Intent(context, ProfileDetailActivity::class.java)
                // CLEAR_TOP brings an existing ProfileDetailActivity in the task to the front and
                // closes the activities above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("uid", item.user_id)
                context.startActivity(intent)
            } else {
                listener?.onFollowClick(item.user_id, position)
            }
        }

        // Both branches set visibility so that a recycled holder does not keep the state of an
        // earlier row.
        if (item.isFollow){
            holder.binding.tvFollow.visibility = View.GONE
        } else {
            holder.binding.tvFollow.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = list.size

    interface OnFollowClickListener {
        fun onFollowClick(userId: String, position: Int)
    }
}
