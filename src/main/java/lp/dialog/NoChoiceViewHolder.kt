package lp.dialog

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zensatec.dalnoren.R

/** Row of a chapter map node without a choice; ChapterAdapter sets its state image. */
class NoChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.imgNode)
}
