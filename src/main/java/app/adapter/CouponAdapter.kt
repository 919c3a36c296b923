/*
 * Shows a list of user entries as numbered rows with name, round avatar, VIP crown and VIP rank
 * badge. Taps on the avatar are reported through CouponClickListener with the row position and the
 * entry's user_id.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDialogCouponFreeBinding
import app.util.GlideImageLoader
import app.util.UserDisplayUtils
import com.telteto.vgame.bean.GetCouponFreeBean
import com.telteto.vgame.data.AppPreferences

/**
 * Every element of list must be a GetCouponFreeBean.DataFreeCounpon, because onBindViewHolder
 * casts each one directly and any other type throws on bind.
 */
class CouponAdapter(private val list: ArrayList<Any?>,
                    private val context: Context,
                    listener: CouponClickListener
)
    : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    /**
     * Taps go through this nullable property with a safe call, so setting it to null silences
     * avatar taps without rebinding.
     */
    var listener: CouponClickListener? = listener

    inner class CouponViewHolder(val binding: ItemDialogCouponFreeBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface CouponClickListener {
        fun onUserSelected(position: Int, userId: String)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDialogCouponFreeBinding.inflate(inflater, parent, false)
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val data = list[position] as GetCouponFreeBean.DataFreeCounpon
        holder.binding.name.setText(data.user_name)
        UserDisplayUtils.setCrownIcon(holder.binding.imgVip, data.is_vip)
        // The rank shown is the adapter position plus one, so the first row shows "1" and the
        // tenth row shows "10".
        holder.binding.numberIndex.setText((position + 1).toString())

        GlideImageLoader.loadCircleWithPlaceholder(context, data.user_logo, holder.binding.icon)

        holder.binding.icon.setOnClickListener {
            // The position is the one captured when the row was bound, not one read at tap time.
            listener?.onUserSelected(position, data.user_id)
        }

        // The badge path comes from AppPreferences.getRankFilePath using the entry's vip_rank and
        // the "img" kind.
        GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(data.vip_rank, "img"), holder.binding.imgVipRank)
    }
}
