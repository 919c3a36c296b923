/*
 * Shows popup message entries as a title, a message and an optional banner image. Text is chosen
 * by the stored app language, and the banner is loaded with Glide. A banner tap passes the entry's
 * web_open_type, game_id and link to PopUpListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPopupPmDialogBinding
import app.log.Logger
import app.settings.PreferenceStore
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.PmPopUpBean

class PopUpAdapter(
    private val listData: List<Any?>,
    private val context: Context,
    listener: PopUpListener) :
    RecyclerView.Adapter<PopUpAdapter.PopUpViewHolder>() {

    /**
     * init sets both shareListener and listener from the constructor argument, and only listener
     * is read when binding.
     */
    private val shareListener: PopUpListener?
    var listener: PopUpListener?

    private var localeHelper: PreferenceStore = PreferenceStore(context)

    interface PopUpListener {
        fun onOpenLink(webOpenType: String, gameId: String, linkUrl: String)
    }

    inner class PopUpViewHolder(val binding: ItemPopupPmDialogBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        shareListener =  listener
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopUpViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPopupPmDialogBinding.inflate(inflater, parent, false)
        return PopUpViewHolder(binding)
    }

    override fun getItemCount(): Int = listData.size

    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: PopUpViewHolder, position: Int) {
        val data = listData[position] as PmPopUpBean.PopUpData


        // languageVgame is asserted non-null, so a null value throws. Any value starting with
        // "th", such as "th_TH", picks the _th fields, and every other value picks the _en fields.
        if(localeHelper?.languageVgame!!.startsWith("th")){
            holder.binding.tvTitle.text = data.title_th
            holder.binding.tvMsg.text = data.message_th
        }else{
            holder.binding.tvTitle.text = data.title_en
            holder.binding.tvMsg.text = data.message_en
        }

        Logger.debug("Bindview $position | ${data.img}")


        // Only an exact empty string hides the banner; any other img value, null included, shows
        // it and is passed to Glide.
        if(data.img != ""){
            holder.binding.imgBanner.visibility = View.VISIBLE
            Glide.with(context)
                .load(data.img)   // String URL, Uri, File all work with Glide
                .into(holder.binding.imgBanner)
        }else{
            holder.binding.imgBanner.visibility = View.GONE
        }

        // Set the click listener
        holder.binding.imgBanner.setOnClickListener {
            // The listener is attached even when the banner is hidden, and it reads the entry
            // captured at bind time.
            listener?.onOpenLink(data.web_open_type, data.game_id, data.link)
        }
    }
}
