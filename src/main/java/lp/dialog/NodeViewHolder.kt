/*
 * Holds a node row's image and container, and opens the player for that node when the row is
 * tapped.
 */
package lp.dialog

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.activity.LpPlayerActivity

class NodeViewHolder(owner: ChapterMapDialog, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.imgChapter)
    val containerView: LinearLayout = itemView.findViewById(R.id.nodeContainer)

    init {
        // The listener is set once per holder and reads the position at tap time, so it follows
        // whichever row the holder is bound to.
        itemView.setOnClickListener {
            val holder = this
            val adapter = owner.adapter

            val data = adapter.getNodeData(holder.bindingAdapterPosition)
            val stateInfo = data.toString().split(",")

            val intent = Intent(owner.context, LpPlayerActivity::class.java).apply {
                putExtra("group_id", owner.groupId)
                // Index 0 of the state string is now_state.
                putExtra("key_state", stateInfo[0])
                putExtra("title", owner.title)
                putExtra("map", "1")
            }

            // When type is "1", the dialog's listener, if present, gets onRefresh(1) before the
            // player starts.
            if (owner.type == "1") {
                owner.listener?.onRefresh(1)
            }

            owner.startActivity(intent)
        }
    }
}
