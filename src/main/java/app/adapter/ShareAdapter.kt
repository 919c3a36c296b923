/*
 * Binds share targets into cells with an icon and a name, picking the icon source by the item's
 * getTypeList value. Types 1 and 2 show either the "more" icon or the circle-cropped logo URL.
 * Type 0 shows a fixed action icon chosen by getTypeImg on a gray circle. Any other type takes a
 * Drawable from iconDrawables at the same position, so setIcons must be called before rows of
 * those types are bound. isClick toggles a marker, and a tap sends the item's fields to
 * ShareListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShareLayoutBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.bean.SharePlayPlayBean

/**
 * Every element must be a SharePlayPlayBean, because onBindViewHolder casts each one directly.
 */
class ShareAdapter(
    private val list: List<Any?>,
    private val context: Context,
    shareListener: ShareListener
) :
    RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {
    /**
     * Set once in init alongside listener, and only listener is read when binding.
     */
    private val shareListener: ShareListener

    interface ShareListener {
        fun onShareTarget(
            position: Int,
            vid: String?,
            user_id: String?,
            img: String?,
            name: String?,
            logo: String?,
            isVip: String?,
            vipRank: String?
        )
    }
    var listener: ShareListener? = null
    /**
     * Read by adapter position, so it must line up with list: element i is the Drawable, or null,
     * for row i.
     */
    var iconDrawables: List<Any?>? = null

    init {
        this.shareListener = shareListener
        listener = shareListener
    }

    inner class ShareViewHolder(val binding: ItemShareLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemShareLayoutBinding.inflate(inflater, parent, false)
        return ShareViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Only the reference is stored; nothing here notifies the adapter, so rows already bound keep
     * their old icon until they are bound again.
     */
    fun setIcons(list: List<Any?>) {
        iconDrawables = list
    }

    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val item = list[position] as SharePlayPlayBean
        holder.binding.tvName.setText(item.getName())

        // Padding and background are cleared first because holders are reused, and each branch
        // below sets its own values.
        holder.binding.imgInfo.setPadding(0, 0, 0, 0)
        holder.binding.imgInfo.setBackground(null)

        // Case 1: TypeList is 1 OR 2
        if (item.getTypeList() == 1 || item.getTypeList() == 2) {

            // Check if it's the "more" item
            if (item.getTypeImg() == "more") {
                holder.binding.imgInfo.setBackground(
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.oval_pink, null)
                )
                // Padding is in pixels on all four sides, which shrinks the "more" icon inside the
                // pink oval.
                holder.binding.imgInfo.setPadding(35, 35, 35, 35)

                Glide.with(context)
                    .load(R.mipmap.ic_more_share)
                    .into(holder.binding.imgInfo)
            } else {
                // Load from URL (using logo field)
                Glide.with(context)
                    .load(item.getLogo())
                    .circleCrop()
                    .into(holder.binding.imgInfo)
            }
        }
        // Case 2: TypeList is 0
        else if (item.getTypeList() == 0) {
            // Type 0 rows always get the gray circle and 30 pixels of padding, whatever their
            // getTypeImg value.
            holder.binding.imgInfo.setBackground(
                ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.bg_cicle_gray,
                    null
                )
            )
            holder.binding.imgInfo.setPadding(30, 30, 30, 30)

            // Matching is exact, and any unmatched value, null included, gets the new-chat icon.
            when {
                item.getTypeImg() == "report" -> {
                    Glide.with(context).load(R.mipmap.ic_share_report)
                        .into(holder.binding.imgInfo)
                }

                item.getTypeImg() == "transfer" -> {
                    Glide.with(context).load(R.mipmap.ic_share_send_coupon)
                        .into(holder.binding.imgInfo)
                }

                item.getTypeImg() == "effect" -> {
                    Glide.with(context).load(R.mipmap.ic_share_effect_new)
                        .into(holder.binding.imgInfo)
                }

                item.getTypeImg() == "blockchat" -> {
                    Glide.with(context).load(R.mipmap.ic_share_block_chat)
                        .into(holder.binding.imgInfo)
                }

                item.getTypeImg() == "blacklist" -> {
                    Glide.with(context).load(R.mipmap.ic_share_block_list)
                        .into(holder.binding.imgInfo)
                }

                item.getTypeImg() == "delete" -> {
                    Glide.with(context).load(R.mipmap.ic_share_delete_timeline)
                        .into(holder.binding.imgInfo)
                }

                else -> {
                    Glide.with(context).load(R.mipmap.ic_share_new_chat)
                        .into(holder.binding.imgInfo)
                }
            }
        } else {
            // Other types take their icon from the drawable list
            val listSize = iconDrawables!!.size
            // The list size comes from iconDrawables!!, so binding such a row before setIcons
            // throws. An empty list skips icon loading and leaves only the cleared padding and
            // background.
            if (listSize > 0) {
                if (item.getTypeImg() == "more") {
                    holder.binding.imgInfo.setBackground(
                        ResourcesCompat.getDrawable(
                            context.getResources(),
                            R.drawable.oval_pink,
                            null
                        )
                    )
                    holder.binding.imgInfo.setPadding(35, 35, 35, 35)
                    // Set the more icon
                    Glide.with(context)
                        .load(R.mipmap.ic_more_share)
                        .into(holder.binding.imgInfo)
                } else {
                    // "copy" gets the pink oval with padding, while other icons fill the view with
                    // no padding.
                    if (item.getTypeImg() == "copy") {
                        holder.binding.imgInfo.setBackground(
                            ResourcesCompat.getDrawable(
                                context.getResources(),
                                R.drawable.oval_pink,
                                null
                            )
                        )
                        holder.binding.imgInfo.setPadding(35, 35, 35, 35)
                    } else {
                        holder.binding.imgInfo.setPadding(0, 0, 0, 0)
                    }

                    // Takes the element at the row's own position and casts it to Drawable, so a
                    // list shorter than the adapter's list throws when that row binds.
                    Glide.with(context).load(
                        if (iconDrawables != null) (iconDrawables as MutableList<Any?>?)!!.get(
                            position
                        ) as Drawable? else null
                    ).into(holder.binding.imgInfo)
                }
            }
        }

        // The imgClick marker follows isClick, and it is set on every bind so reused holders do
        // not keep a stale state.
        if (item.isClick()) {
            holder.binding.imgClick.setVisibility(View.VISIBLE)
        } else {
            holder.binding.imgClick.setVisibility(View.GONE)
        }

        // Set the click listener
        holder.binding.imgInfo.setOnClickListener {
            // getTypeImg is sent as the img argument, so the listener receives strings such as
            // "more", "report" or "copy" there, along with the position captured at bind time.
            listener?.onShareTarget(
                position,
                item.getVid(),
                item.getUserId(),
                item.getTypeImg(),
                item.getName(),
                item.getLogo(),
                item.isVip(),
                item.getVipRank()
            )
        }
    }
}
