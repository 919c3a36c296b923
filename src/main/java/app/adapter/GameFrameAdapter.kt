/*
 * Shows game tiles, each with a picture, a name in a configurable text color and a selection
 * frame. The highlight comes from each bean's isSelect flag, so the caller changes the beans and
 * rebinds to move it; the adapter never changes the list itself. Taps on a tile go to an optional
 * listener that is set after construction.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGamePreLiveBinding
import app.log.Logger
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.bean.GameLiveBean

class GameFrameAdapter(
    private val context: Context,
    private val listData: List<GameLiveBean.DataBean>,
    @ColorRes private val textColorRes: Int = R.color.white
) : RecyclerView.Adapter<GameFrameAdapter.GameViewHolder>() {

    interface OnGameClickListener {
        fun onGameSelected(
            playType: String,
            state: String,
            gameId: String,
            position: Int
        )
    }

    /**
     * Stays null until setListener is called, and until then the safe call makes taps on a tile do
     * nothing.
     */
    private var listener: OnGameClickListener? = null

    fun setListener(listener: OnGameClickListener) {
        this.listener = listener
    }

    inner class GameViewHolder(val binding: ItemGamePreLiveBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding =
            ItemGamePreLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val bean = listData[position]
        Logger.log("onBindViewHolder " + bean.isSelect)

        Glide.with(context)
            .load(bean.images)
            .into(holder.binding.imgGame)

        holder.binding.nameGame.text = bean.name
        holder.binding.nameGame.setTextColor(
            ContextCompat.getColor(
                context,
                textColorRes
            )
        )

        // Both branches are set, so a recycled holder does not keep the frame of another game.
        if (bean.isSelect) {
            holder.binding.frameSelect.visibility = View.VISIBLE
        } else {
            holder.binding.frameSelect.visibility = View.GONE
        }

        holder.binding.frameGame.setOnClickListener { v ->
            Logger.log("check click frameGame")
            // Passes the bean's play type, state and game id, along with the position captured at
            // bind time.
            listener?.onGameSelected(bean.play_type, bean.state, bean.game_id, position)
        }
    }

    override fun getItemCount(): Int = listData.size
}
