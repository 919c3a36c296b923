/*
 * Shows story entries as round user avatars loaded from user_logo. Tapping an avatar reports that
 * story's user_id to a listener registered through setListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemImgStoryBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.HomeListBean

class StoryAdapter(
    private val list: List<HomeListBean.DataStory>,
    private val context: Context
) : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {

    interface StoryClickListener {
        fun onStoryUserClicked(userId: String)
    }

    /**
     * Null until setListener runs, and the safe call drops any taps made before that.
     */
    private var listener: StoryClickListener? = null

    fun setListener(listener: StoryClickListener) {
        this.listener = listener
    }

    inner class StoryViewHolder(val binding: ItemImgStoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding =
            ItemImgStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val story = list[position]

        Glide.with(context)
            .load(story.user_logo)
            .circleCrop()
            .into(holder.binding.icon)

        // A new click listener is set on every bind, replacing the one from the holder's previous
        // item, so the callback reports the user of the story now shown.
        holder.binding.icon.setOnClickListener {
            listener?.onStoryUserClicked(story.user_id)
        }
    }

    override fun getItemCount(): Int = list.size
}
