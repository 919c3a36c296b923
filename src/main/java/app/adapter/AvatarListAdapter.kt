/*
 * Shows a row of circular avatars whose count follows the list given to setItems, and sizes each
 * cell for either a compact or a normal layout. The first position shows the current user's icon
 * from UserPreferences, and every other position shows a fixed drawable. setCompact only stores
 * the flag, so it applies to rows bound after it is called. setItems replaces the list and redraws
 * every row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PreVoiceLiveItemBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.data.UserPreferences

class AvatarListAdapter(private val context: Context) : RecyclerView.Adapter<AvatarListAdapter.AvatarViewHolder>() {

    private var items = ArrayList<Any>()
    private var compact = false

    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    fun setItems(list:ArrayList<Any>){
        items = list
        notifyDataSetChanged()

    }

    inner class AvatarViewHolder(val binding: PreVoiceLiveItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = PreVoiceLiveItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        // Density converts dp to pixels. At density 2.0 the compact 32dp frame becomes 64px and
        // the normal 50dp frame becomes 100px, with toInt dropping any fraction.
        val dp = context.resources.displayMetrics.density

        // The safe cast gives null when the parent supplies plain LayoutParams. In that case the
        // margins are skipped, but the avatar frame is still resized.
        val params = holder.binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        val frameParams = holder.binding.frameAvatar.layoutParams

        if (compact) {
            // compact mode => spacing nhỏ hơn
            holder.binding.root.clipChildren = false
            params?.setMargins(0, (12 * dp).toInt(), 0, (8 * dp).toInt())
            // Start and end are set as well because resolved relative margins take precedence over
            // the left and right values given to setMargins.
            params?.marginStart = 0
            params?.marginEnd = 0

            frameParams.width = (32 * dp).toInt()
            frameParams.height = (32 * dp).toInt()
        } else {
            // normal mode
            params?.setMargins(
                (8 * dp).toInt(),
                (30 * dp).toInt(),
                (8 * dp).toInt(),
                (15 * dp).toInt()
            )
            params?.marginStart = (8 * dp).toInt()
            params?.marginEnd = (8 * dp).toInt()

            frameParams.width = (50 * dp).toInt()
            frameParams.height = (50 * dp).toInt()
        }

        // Assigning the params back is what makes the view lay out again with the new sizes.
        // Changing the fields in place does not request that.
        holder.binding.frameAvatar.layoutParams = frameParams
        params?.let { holder.binding.root.layoutParams = it }

        if (position == 0) {
            Glide.with(holder.binding.imgProfile)
                .load(UserPreferences.getIcon())
                .circleCrop()
                .into(holder.binding.imgProfile)
        } else {
            Glide.with(holder.binding.imgProfile)
                .load(R.drawable.ic_item_pre_voice)
                .circleCrop()
                .into(holder.binding.imgProfile)
        }
    }

    override fun getItemCount(): Int = items.size
}
