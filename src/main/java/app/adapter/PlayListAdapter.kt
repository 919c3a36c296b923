/*
 * Binds video entries into grid cells and handles rows marked "NATIVEADS", which show a native ad
 * instead of video details. For a video row, onBindViewHolder works out the status label, the
 * action button and the expiry line from isBuy, is_resell_status, is_status and the upload
 * preference. It then loads the cover, sets the lock icon and formats the view count. Taps on the
 * action button and on the cover go to PlayActionListener, and the method each tap calls is picked
 * from the same status fields. Holders are reused, so every branch sets the visibility of each
 * view it uses.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPlayPlayMiniBinding
import app.log.Logger
import app.live.announce.NativeAdsView
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.UserDisplayUtils
import com.telteto.vgame.R
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.data.AppPreferences

/**
 * isBuy is compared as a string: "1" enables the expiry line and shows the lock, and "0" hides the
 * lock.
 */
class PlayListAdapter(
    private val list: List<Any?>,
    private val context: Context,
    private val isBuy: String,
    outListener: PlayActionListener) :
    RecyclerView.Adapter<PlayListAdapter.PlayViewHolder>() {

    /**
     * All callbacks go through this nullable property with safe calls, so a null listener makes
     * taps do nothing.
     */
    var listener: PlayActionListener? = outListener

    interface PlayActionListener {
        fun onEditVideo(vid: String, duration: String)
        fun onWatchVideo(position: Int, vid: String)
        fun onResellVideo(vid: String, duration: String)
        fun onDisqualifiedClick(vid: String, duration: String)
        fun onDeleteVideo(position: Int, vid: String)
    }

    inner class PlayViewHolder(val binding: ItemPlayPlayMiniBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPlayPlayMiniBinding.inflate(inflater, parent, false)
        return PlayViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: PlayViewHolder, position: Int) {
        // Every element must be a PlayPlayBean.DataPlayPlay, because this cast throws for any
        // other type.
        val bean = list[position] as PlayPlayBean.DataPlayPlay
        Logger.debug("test onbind isbuy ${isBuy}")
        Logger.debug("test onbind is_resell_status ${bean.is_resell_status}")
        Logger.debug("test onbind is_status ${bean.is_status}")
        Logger.debug("test onbind position $position")

        // Ad rows hide the detail container and show the ad layout, which NativeAdsView fills
        // using a string resource and the ad profile from AppPreferences.getCpAdsProfilePp().
        if(bean.ui_sub_type == "NATIVEADS"){
            holder.binding.flDetailContainer.visibility = View.GONE
            holder.binding.nativeAds.root.visibility = View.VISIBLE
            NativeAdsView().showNativeAd(context, holder.binding.nativeAds.adView, context.getString(R.string.id_admob_native_profile_playplay), AppPreferences.getCpAdsProfilePp())
        }else{

            // Both containers are set explicitly because a reused holder may last have shown an ad
            // row.
            holder.binding.flDetailContainer.visibility = View.VISIBLE
            holder.binding.nativeAds.root.visibility = View.GONE
            // The expiry row is only made visible here for bought lists. Only the text before the
            // first space is shown, so a value of "d t" displays "d".
            val expireDate = bean.video_expaire?.split(" ")?.firstOrNull()
            // A null or empty expiry clears the text, so a reused holder shows no leftover date.
            holder.binding.tvVideoExpire.text = if (expireDate.isNullOrEmpty()) "" else context.getString(R.string.text_expire) + " : " + expireDate
            // This block only sets the first visibility of the expiry line, and the status
            // branches below may change it again. A null video_expaire passes the != "" test, but
            // split then returns null, so the line is hidden. An empty string is hidden in the
            // outer else.
            if(isBuy == "1"){
                if(bean.video_expaire != ""){
                    val time = bean.video_expaire?.split(" ");
                    holder.binding.tvVideoExpire.visibility = View.VISIBLE
                    if (time != null) {
                        if(time.isNotEmpty()) {
                            holder.binding.tvVideoExpire.text = context.getString(R.string.text_expire) + " : " + time[0]
                        }
                    }else{
                        holder.binding.tvVideoExpire.visibility = View.GONE
                    }
                }else{
                    holder.binding.tvVideoExpire.visibility = View.GONE
                }
            }else{
                holder.binding.tvVideoExpire.visibility = View.GONE
            }

            // Resell "1" shows the text_expire label and the expiry line even when isBuy is not
            // "1". The green resell button appears only when getCpIsUploadPlayplay() returns 1.
            if(bean.is_resell_status == "1"){
                holder.binding.tvVideoStatus.text = context.getString(R.string.text_expire)
                holder.binding.tvVideoStatus.visibility = View.VISIBLE
                if(AppPreferences.getCpIsUploadPlayplay() == 1){
                    holder.binding.tvEditVideo.background = ResourcesCompat.getDrawable(context.resources, R.color.greenResell, null)
                    holder.binding.tvEditVideo.visibility = View.VISIBLE
                    holder.binding.tvEditVideo.text = context.getText(R.string.text_resell)
                }else{
                    holder.binding.tvEditVideo.visibility = View.GONE
                }
                holder.binding.tvVideoExpire.visibility = View.VISIBLE

                // Status "4" takes priority inside the resell case: the label becomes
                // review-failed and both the button and the expiry line are hidden.
                if(bean.is_status == "4"){
                    holder.binding.tvVideoStatus.text = context.getString(R.string.text_review_fail)
                    holder.binding.tvVideoStatus.visibility = View.VISIBLE
                    holder.binding.tvEditVideo.visibility = View.GONE
                    holder.binding.tvVideoExpire.visibility = View.GONE
                    holder.binding.tvEditVideo.visibility = View.GONE
                }
            }else{
                // Resell "2" follows the same layout as "1", but the button has the red background
                // and the expired-disqualified text.
                if(bean.is_resell_status == "2"){
                    holder.binding.tvVideoStatus.text = context.getString(R.string.text_expire)
                    holder.binding.tvVideoStatus.visibility = View.VISIBLE
                    if(AppPreferences.getCpIsUploadPlayplay() == 1){
                        holder.binding.tvEditVideo.background = ResourcesCompat.getDrawable(context.resources, R.color.reddisqu, null)
                        holder.binding.tvEditVideo.visibility = View.VISIBLE
                        holder.binding.tvEditVideo.text = context.getText(R.string.text_expired_disqualified)
                    }else{
                        holder.binding.tvEditVideo.visibility = View.GONE
                    }
                    holder.binding.tvVideoExpire.visibility = View.VISIBLE

                    if(bean.is_status == "4"){
                        holder.binding.tvVideoStatus.text = context.getString(R.string.text_review_fail)
                        holder.binding.tvVideoStatus.visibility = View.VISIBLE
                        holder.binding.tvEditVideo.visibility = View.GONE
                        holder.binding.tvVideoExpire.visibility = View.GONE
                        holder.binding.tvEditVideo.visibility = View.GONE
                    }
                }else{
                    // With any other resell value, is_status alone picks the layout. "1" shows no
                    // label, "3" shows reviewing, "4" shows review failed, "5" shows stop sell,
                    // and "6" shows the rejected-cover label with an edit button. Any other value
                    // hides all three views.
                    when (bean.is_status) {
                        "1" -> {
                            // For status "1", the expiry line is visible only for bought lists and
                            // keeps the text set above.
                            if(isBuy == "1"){
                                holder.binding.tvVideoExpire.visibility = View.VISIBLE
                            }else{
                                holder.binding.tvVideoExpire.visibility = View.GONE
                            }
                            holder.binding.tvVideoStatus.visibility = View.GONE
                            holder.binding.tvEditVideo.visibility = View.GONE
                        }

                        "3" -> {
                            holder.binding.tvVideoStatus.text = context.getString(R.string.text_reviewing)
                            holder.binding.tvVideoStatus.visibility = View.VISIBLE
                            holder.binding.tvEditVideo.visibility = View.GONE
                            holder.binding.tvVideoExpire.visibility = View.GONE

                        }

                        "4" -> {
                            holder.binding.tvVideoStatus.text = context.getString(R.string.text_review_fail)
                            holder.binding.tvVideoStatus.visibility = View.VISIBLE
                            holder.binding.tvEditVideo.visibility = View.GONE
                            holder.binding.tvVideoExpire.visibility = View.GONE
                        }

                        "5" -> {
                            holder.binding.tvVideoStatus.text = context.getString(R.string.text_stop_sell)
                            holder.binding.tvVideoStatus.visibility = View.VISIBLE
                            holder.binding.tvEditVideo.visibility = View.GONE
                            // Stop-sell rows show the expiry line whatever isBuy is, using the
                            // text computed before the isBuy block.
                            holder.binding.tvVideoExpire.visibility = View.VISIBLE
                        }
                        "6" -> {
                            holder.binding.tvVideoStatus.text = context.getString(R.string.text_reject_Cover_Photo)
                            holder.binding.tvVideoStatus.visibility = View.VISIBLE
                            // The orange edit button appears for status "6" whatever the resell
                            // value is, as long as it reached this branch.
                            holder.binding.tvEditVideo.background = ResourcesCompat.getDrawable(context.resources, R.color.organgeEdit, null)
                            holder.binding.tvEditVideo.visibility = View.VISIBLE
                            holder.binding.tvEditVideo.text = context.getText(R.string.text_edit)
                            holder.binding.tvVideoExpire.visibility = View.GONE
                        }

                        else -> {
                            holder.binding.tvVideoExpire.visibility = View.GONE
                            holder.binding.tvVideoStatus.visibility = View.GONE
                            holder.binding.tvEditVideo.visibility = View.GONE
                        }
                    }
                }
            }

            // The cover is loaded fit-center through GlideImageLoader.loadFitCenterGray.
            GlideImageLoader.loadFitCenterGray(
                context,
                bean.path_cover_img_mobile,
                holder.binding.imageViewMain
            )

            // The button action follows the state shown above. Resell "0" with status "6" calls
            // onEditVideo, resell "2" calls onDisqualifiedClick, and every other case calls
            // onResellVideo. vid and duration are asserted non-null, so a null value throws on tap.
            holder.binding.tvEditVideo.setOnClickListener {
                if (bean.is_resell_status == "0" && bean.is_status == "6") {
                    listener?.onEditVideo(bean.vid!!, bean.video_duration!!)
                }else{
                    if(bean.is_resell_status == "2"){
                        listener?.onDisqualifiedClick(bean.vid!!, bean.video_duration!!)
                    }else{
                        listener?.onResellVideo(bean.vid!!, bean.video_duration!!)
                    }
                }
            }

            // Tapping the cover calls onDeleteVideo, except for status "4", which calls
            // onWatchVideo. Both receive the position captured at bind time.
            holder.binding.imageViewMain.setOnClickListener {
                if (bean.is_status != "4") {
                    listener?.onDeleteVideo(position, bean.vid!!)
                }else{
                    listener?.onWatchVideo(position, bean.vid!!)
                }
            }

            // The pin icon is hidden on every video row.
            holder.binding.ivPin.visibility = View.GONE
            // Values of isBuy other than "0" and "1" leave the lock icon's visibility as the
            // holder last had it.
            if(TextUtils.equals(isBuy, "0")){
                holder.binding.ivLock.visibility = View.GONE
            }else if(TextUtils.equals(isBuy, "1")){
                holder.binding.ivLock.visibility = View.VISIBLE
            }

            // If cnt_view_num is null, the !! throws, this outer catch logs it, and the viewer
            // text keeps whatever the holder last showed.
            try {
                val number = bean.cnt_view_num!!
                // Counts that AppUtils.hasSizeSuffix accepts are shown unchanged. Other counts are
                // parsed to Long and formatted with UserDisplayUtils.formatCount. For example,
                // "1200" goes through formatCount(1200), while "abc" makes toLong throw and the
                // raw "abc" is shown instead.
                if(AppUtils.hasSizeSuffix(number)){
                    holder.binding.tvNumberOfViewer.text = bean.cnt_view_num
                }else{
                    try {
                        holder.binding.tvNumberOfViewer.text = UserDisplayUtils.formatCount(bean.cnt_view_num!!.toLong())
                    }catch (e:Exception){
                        Logger.debug("can not convert string to long for number of viewer")
                        holder.binding.tvNumberOfViewer.text = bean.cnt_view_num
                    }
                }
            }catch (e:Exception){
                Logger.debug("can not set text for tvNumberOfViewer")
            }
        }

    }
}
