/*
 * Renders the chapter map list in two row layouts, choosing one per position from a
 * comma-separated state string (now_state, type_choice, is_next, state_image, is_played). Node
 * rows show the state image on an outlined background and open the player through NodeViewHolder.
 * No-choice rows show one of three status icons. The view type comes from the owner's node list,
 * while binding reads getNodeData.
 */
package lp.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zensatec.dalnoren.R
import java.util.Objects
import app.adapter.ListAdapterBase
import app.graph.Node

class ChapterAdapter(private val owner: ChapterMapDialog) : ListAdapterBase() {

    val typeNode = 1
    val typeNoChoice = 2

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always a node row. Any other row is a no-choice row if is_played or
        // type_choice is "0". For example, "s2,1,0,u,1" gives a node row and "s2,0,0,u,1" gives a
        // no-choice row.
        return when {
            position == 0 -> typeNode
            (owner.nodes[position] as Node).data.toString().split(',')[4] == "0" -> typeNoChoice
            (owner.nodes[position] as Node).data.toString().split(',')[1] == "0" -> typeNoChoice
            else -> typeNode
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeNode) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.lp_node, parent, false)
            NodeViewHolder(owner, view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.lp_node_no_choice, parent, false)
            NoChoiceViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = Objects.requireNonNull(getNodeData(position)).toString()
        // now_state, type_choice, is_next, state_image, is_played
        val stateData = data.split(",")

        if (holder is NodeViewHolder) {
            // Each bind sets a new touch listener, which replaces the one set on an earlier bind.
            holder.itemView.setOnTouchListener(OnChapterTouchListener(holder))

            if (position == 0) {
                holder.containerView.setBackgroundResource(R.color.lp_pink_stroke)
                Glide.with(holder.imageView)
                    .load(stateData[3])
                    .placeholder(R.mipmap.lp_icon_loading1)
                    .centerCrop()
                    .into(holder.imageView)
            } else {
                // Rows after the first show their image only once played. The else branch clears
                // the background and the image, so a recycled holder keeps nothing from the row it
                // showed before.
                if (stateData[4] == "1") {
                    holder.containerView.setBackgroundResource(R.color.lp_pink_stroke)
                    Glide.with(holder.imageView)
                        .load(stateData[3])
                        .placeholder(R.mipmap.lp_icon_loading1)
                        .centerCrop()
                        .into(holder.imageView)
                } else {
                    holder.containerView.setBackgroundResource(R.color.lp_transparent)
                    holder.imageView.setImageResource(R.color.lp_transparent)
                }
            }

        } else if (holder is NoChoiceViewHolder) {
            when {
                // This combined check must come first, because a played row with is_next "1" also
                // matches the next branch.
                stateData[4] == "1" && stateData[2] == "1" -> {
                    holder.imageView.setImageResource(R.mipmap.node_continue)
                }

                stateData[4] == "1" -> {
                    holder.imageView.setImageResource(R.mipmap.node_end)
                }

                else -> {
                    holder.imageView.setImageResource(R.mipmap.node_not_play)
                }
            }
        }
    }
}
