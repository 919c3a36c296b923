/*
 * Lists spin log entries in a RecyclerView, choosing one of two row layouts from a string flag
 * rather than from the position. setViewType must be called before rows are created: "1", the
 * default, inflates the spin layout, and any other value inflates the item layout. Both holders
 * are bound the same way from SpinDataBean.DataSpinLog entries.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.WheelHistoryItemBinding
import app.binding.WheelHistorySpinBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.SpinDataBean

/**
 * Items are typed as List<*> and cast during binding, so each element must be a
 * SpinDataBean.DataSpinLog or binding throws ClassCastException.
 */
class SpinLogAdapter(private val items: List<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-wide flag read by onCreateViewHolder, which ignores the viewType argument
     * RecyclerView passes, so a change affects only holders created afterwards.
     */
    private var viewType = "1"

    fun setViewType(type: String) {
        viewType = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (this.viewType == "1") {
            val binding = WheelHistorySpinBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            SpinLogAltViewHolder(binding)
        } else {
            val binding = WheelHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            SpinLogViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpinLogAltViewHolder) {
            val item = items[position] as SpinDataBean.DataSpinLog
            with(holder.binding) {
                tvName.text = item.user_id
                // An empty icon clears any pending Glide load and hides the image, so a recycled
                // row does not keep the previous entry's reward picture.
                if (item.icon != "") {
                    imgReward.visibility = View.VISIBLE
                    Glide.with(imgReward).load(item.icon).into(imgReward)
                } else {
                    Glide.with(imgReward).clear(imgReward)
                    imgReward.visibility = View.GONE
                }
                tvReward.text = item.name
                // A non-empty amout is shown as a count, e.g. "3" becomes "x 3"; an empty one
                // resets the text.
                if (item.amout != "") {
                    tvAmount.text = "x " + item.amout
                } else {
                    tvAmount.text = ""
                }
            }
        } else if (holder is SpinLogViewHolder) {
            val item = items[position] as SpinDataBean.DataSpinLog
            with(holder.binding) {
                tvName.text = item.user_id
                if (item.icon != "") {
                    imgReward.visibility = View.VISIBLE
                    Glide.with(imgReward).load(item.icon).into(imgReward)
                } else {
                    Glide.with(imgReward).clear(imgReward)
                    imgReward.visibility = View.GONE
                }
                tvReward.text = item.name
                if (item.amout != "") {
                    tvAmount.text = "x " + item.amout
                } else {
                    tvAmount.text = ""
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class SpinLogViewHolder(val binding: WheelHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SpinLogAltViewHolder(val binding: WheelHistorySpinBinding) :
        RecyclerView.ViewHolder(binding.root)
}
