/*
 * Lists seat entries with a name, an id and an avatar, in one of two modes. In request mode each
 * row has accept and reject buttons wired to onAccept and onReject. In invite mode reject is
 * hidden, users not yet invited show an invite icon, and invited users show a disabled invited
 * label in place of the accept button. invitedUserIds remembers who was invited so that recycled
 * rows keep that state, and markInvited rebinds the affected row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRequestJoinBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.bean.DataSeat

class SeatInviteAdapter(private val seats: List<DataSeat>, private val onAccept: (DataSeat) -> Unit, private val onReject: (DataSeat) -> Unit
) : RecyclerView.Adapter<SeatInviteAdapter.SeatViewHolder>() {

    private var inviteMode: Boolean = false
    /**
     * If this stays null, taps on the invite icon do nothing.
     */
    private var onInviteClick: ((DataSeat) -> Unit)? = null
    private val invitedUserIds = HashSet<String>()

    inner class SeatViewHolder(val binding: ItemRequestJoinBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
        val binding = ItemRequestJoinBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SeatViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
        val item = seats[position]

        holder.binding.tvName.text = item.user_name
        holder.binding.tvId.text = item.user_id

        Glide.with(holder.binding.imgIcon.context)
            .load(item.user_logo)
            .circleCrop()
            .into(holder.binding.imgIcon)

        if (inviteMode) {
            holder.binding.btnReject.visibility = GONE
            val invited = invitedUserIds.contains(item.user_id)
            holder.binding.imgInvite.visibility = if (invited) GONE else VISIBLE            // invite icon
            holder.binding.imgInvite.setOnClickListener {
                onInviteClick?.invoke(item)
            }

            holder.binding.btnAccept.visibility = if (invited) VISIBLE else GONE
            holder.binding.btnAccept.text = holder.binding.btnAccept.context.getString(R.string.text_invited_voice_live)
            // Here the accept button serves only as a dimmed label. Removing its listener stops a
            // tap from reaching onAccept through a listener left over from an earlier request-mode
            // bind.
            holder.binding.btnAccept.isEnabled = false
            holder.binding.btnAccept.alpha = 0.5f
            holder.binding.btnAccept.setOnClickListener(null)
        } else {
            holder.binding.imgInvite.visibility = GONE
            holder.binding.btnAccept.visibility = VISIBLE
            holder.binding.btnReject.visibility = VISIBLE
            holder.binding.btnAccept.text = holder.binding.btnAccept.context.getString(R.string.text_accept)
            holder.binding.btnAccept.isEnabled = true
            holder.binding.btnAccept.alpha = 1f
            holder.binding.btnAccept.setOnClickListener {
                onAccept(item)
            }
            holder.binding.btnReject.setOnClickListener {
                onReject(item)
            }
        }
    }

    override fun getItemCount(): Int = seats.size

    /**
     * Only stores the flag. Rows already on screen keep their old mode until they are rebound.
     */
    fun setInviteMode(inviteMode: Boolean) {
        this.inviteMode = inviteMode
    }

    fun setOnInviteClick(onInviteClick: ((DataSeat) -> Unit)?) {
        this.onInviteClick = onInviteClick
    }

    /**
     * Adding the same id twice changes nothing in the set. Only the first row with that id is
     * refreshed, and an id with no matching row still stays recorded for later binds.
     */
    fun markInvited(userId: String) {
        invitedUserIds.add(userId)
        val index = seats.indexOfFirst { it.user_id == userId }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }
}
