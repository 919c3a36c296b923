/*
 * Each row shows one choice's picture, spinning until Glide finishes, and a tap on the row hands
 * its position to the outer ChoiceAdapter through InnerListClickListener.
 */
package app.dalnoren.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.layouts.ChoiceBinding
import app.util2.startSpin
import com.bumptech.glide.Glide
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpChapterSubInfo.LpSubData

/** The pictures of a type "4" step's choices in one nested list; a tap reports the choice's index. */
class SubChoiceListAdapter(
    private val subData: LpSubData,
    private val clickListener: InnerListClickListener
) : RecyclerView.Adapter<ChoiceViewHolder>() {

    /**
     * One row per entry of the step's choice list, so an empty list shows nothing.
     */
    override fun getItemCount(): Int = subData.sub_ct_choise_list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lp_item_choice_third_inner, parent, false)
        // A layout without imgItem fails here, with the resource name in the message.
        val imgItem = ViewBindings.findChildViewById<ImageView>(view, R.id.imgItem)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgItem))
        return ChoiceViewHolder(ChoiceBinding(view as ConstraintLayout, imgItem))
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        // The spin starts before the request; ChoiceImageLoadListener stops it whether the load
        // succeeds or fails.
        startSpin(holder.binding.imgItem)
        Glide.with(holder.binding.imgItem)
            .load(subData.sub_ct_choise_list[position].sub_ct_choise_url_img)
            .placeholder(R.mipmap.lp_icon_loading1)
            .listener(ChoiceImageLoadListener(holder))
            .into(holder.binding.imgItem)
        // The position is the one bound here, so the tap reports that choice's index in
        // sub_ct_choise_list.
        holder.binding.rootLayout.setOnClickListener { clickListener.onChoiceClick(position, it) }
    }
}
