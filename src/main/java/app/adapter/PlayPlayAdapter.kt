/*
 * Binds a mixed list of PlayPlay items to four holder types, chosen by each item's ui_sub_type and
 * by the screen named in fromWhere: a video card, a series card, a native ad slot built on the
 * video card layout, and a banner row. The video card also draws series items on screens other
 * than the three Plus sources. Because of that, its holder swaps the logo between a user avatar
 * and a small series icon, and restores the size and background it cached at creation. Captions
 * and titles pass through decodeBase64 before display.
 */
package app.adapter

import android.content.Context
import android.text.Html
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding
import app.binding.ItemLayoutPlayBinding
import app.binding.ItemPlayPlusBinding
import app.live.announce.NativeAdsView
import app.log.Logger
import app.util.AppUtils
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences

class PlayPlayAdapter(
    private val context: Context,
    private val list: List<PlayPlayBean.DataPlayPlay>,
    val listener: OnItemClickListener,
    private val isPreviewMode: Boolean,
    private val fromWhere: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The video card's tap goes through this private copy, while series rows call listener
     * directly; both start as the same object.
     */
    private var callback: OnItemClickListener? = listener

    /**
     * These are the codes returned by getItemViewType, and 0 also covers any ui_sub_type not
     * listed there.
     */
    var defaultViewType = 0
    val listViewType = 1
    private val bannerViewType = 2
    private val seriesViewType = 3
    private val adViewType = 4

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * For example, "playplay_serie_list" with fromWhere "fromMyPlayPlay" gives defaultViewType, so
     * the series branch of the video card draws it. The same item with "fromMyPlayPlayPlusHistory"
     * gives seriesViewType instead.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].ui_sub_type) {
            "playplay_banner" -> bannerViewType
            "playplay_list" -> listViewType
            "playplay_serie_list" -> {
                // Series only get their own layout on the "my PlayPlay Plus" screens
                return when (fromWhere) {
                    "fromMyPlayPlayPlusHistory",
                    "fromMyPlayPlayPlus_tabLike",
                    "fromMyPlayPlayPlus_tabPurchase" -> {
                        seriesViewType
                    }

                    else -> {
                        defaultViewType
                    }
                }
            }

            "NATIVEADS" -> adViewType
            else -> defaultViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The default and list types share the video card holder. The only other code
        // getItemViewType returns is bannerViewType, which reaches the final else.
        if(viewType == defaultViewType) {
            val itemBinding = ItemLayoutPlayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PlayPlayHolder(itemBinding)
        } else if(viewType == listViewType) {
            val itemBinding = ItemLayoutPlayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PlayPlayHolder(itemBinding)
        } else if(viewType == seriesViewType) {
            val itemBinding = ItemPlayPlusBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SeriesHolder(itemBinding)
        }else if (viewType == adViewType) {
            val itemBinding = ItemLayoutPlayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AdHolder(itemBinding)
        }else {
            val itemBinding = BannerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BasicHolder(itemBinding)
        }
    }

    /**
     * Returns the decoded bytes read as UTF-8, or the input unchanged when Base64.decode throws on
     * malformed input. Any input that decodes without error is replaced by its decoded text, and
     * an empty string decodes to empty text.
     */
    fun decodeBase64(base64EncodedString: String): String {
        return try {
            val decodedBytes = Base64.decode(base64EncodedString, Base64.DEFAULT)
            String(decodedBytes, charset = Charsets.UTF_8)
        } catch (e: Exception) {
            base64EncodedString
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        Logger.log("test position type "+list[position].is_unlock +" "+position)

        // Banner rows match the BasicHolder branch, which binds nothing, so they keep the layout
        // as inflated.
        if (holder is PlayPlayHolder) {
            holder.binding.apply {

                Glide.with(this.icon)
                    .load(list[position].path_cover_img_mobile).into(this.icon)


                // If the avatar fails to load, the geren_moren mipmap is shown instead.
                Glide.with(this.imgLogo).load(list[position].user_logo).circleCrop()
                    .error(context.getDrawable(R.mipmap.geren_moren))
                    .into(this.imgLogo)

                // video_duration is in seconds; only the part before the first "." is used.
                // Example: "3725.4" gives 3725, so sec 5, totalMin 62, min 2, shown as "02:05".
                // Whole hours are dropped by % 60. A null or non-numeric value is logged, and the
                // view's text is cleared.
                try {
                    val x = list[position].video_duration!!.split(".")[0].toInt()
                    val sec = x % 60 //วินาที
                    val totalMin = x / 60
                    val min = totalMin % 60 //นาที
                    Logger.log("test duration $sec $totalMin $min")
                    var secText = sec.toString()
                    if (secText.length < 2) {
                        secText = "0$sec"
                    }
                    var minText = min.toString()
                    if (minText.length < 2) {
                        minText = "0$min"
                    }

                    this.timeDuration.text = "$minText:$secText"
                } catch (e: Exception) {
                    Logger.log("PlaPlayException split $e")
                    this.timeDuration.text = ""
                }

                Logger.log("PlaPlayAdapter  " + position)

                //แสดงกุญแจ
                if ((list[position].is_buy == "1" && !isPreviewMode && list[position].is_unlock == "0")||(UserPreferences.getUserId() == list[position].useridx_owner && list[position].is_unlock =="1") ) {
                    // The lock shows in two cases: the item is bought, not in preview mode and has
                    // is_unlock "0"; or the current user owns it and is_unlock is "1". Every other
                    // case hides the lock.
                    this.iconLock.visibility = View.VISIBLE
                } else {
                    this.iconLock.visibility = View.GONE
                }

                // The expiry row appears only for bought items whose video_expaire is not empty. A
                // null value also passes the != "" test and is then hidden by the null check
                // below. For a non-null value, split always returns at least one part, so the row
                // shows the expire label followed by the text before the first space.
                if (list[position].is_buy == "1" && (list[position].video_expaire != "")){
                    this.tvVideoExpire.visibility = View.VISIBLE
                    val vdoExpire  = list[position].video_expaire?.split(" ")

                    if (vdoExpire != null){
                        if (vdoExpire.isNotEmpty()){
                            this.tvVideoExpire.text = context.getString(R.string.text_expire) +" : "+vdoExpire[0]

                        }
                    }else{
                        this.tvVideoExpire.visibility = View.GONE

                    }
                }else{
                    this.tvVideoExpire.visibility = View.GONE

                }

                // The tap reports the position captured at bind time, together with the whole
                // list.
                this.icon.setOnClickListener {
                    Logger.log("testlist ")
                    callback?.onItemClick(list, position)
                }

                // A null video_caption is shown as empty text. Visibility
                // follows user_name being empty, not the caption.
                this.tvName.text = decodeBase64(list[position].video_caption ?: "")
                if (list[position].user_name == "") {
                    this.tvName.visibility = View.INVISIBLE
                } else {
                    this.tvName.visibility = View.VISIBLE
                }

                // A null video_duration keeps the view visible, because only an empty string hides
                // it; its text is then the empty string set in the catch above.
                if (list[position].video_duration == "") {
                    this.timeDuration.visibility = View.INVISIBLE
                } else {
                    this.timeDuration.visibility = View.VISIBLE
                }

                // Series items reach this branch on every source except the three Plus ones. The
                // logo becomes a 60 by 60 pixel series icon with no background, the title replaces
                // the caption in tvName, and llDetailTop is shown.
                if (list[position].ui_sub_type == "playplay_serie_list") {
                    Glide.with(this.imgLogo).load(R.mipmap.ic_playplay_series_share)
                        .error(context.getDrawable(R.mipmap.geren_moren))
                        .into(this.imgLogo)
                    this.imgLogo.background = null
                    val param: ViewGroup.LayoutParams = this.imgLogo.layoutParams
                    param.height = 60
                    param.width = 60
                    this.imgLogo.requestLayout()
                    this.tvName.text = list[position].video_title?.let { decodeBase64(it) }
                    this.tvName.visibility = View.VISIBLE

                    // The second caption line is visible only on the fromMyPlayPlay source;
                    // elsewhere its text is set but hidden.
                    if (fromWhere == "fromMyPlayPlay") {
                        this.tvName2.visibility = View.VISIBLE
                    } else {
                        this.tvName2.visibility = View.GONE
                    }
                    this.tvName2.text = list[position].video_caption?.let { decodeBase64(it) }
                    this.timeDuration.visibility = View.GONE
                    this.llDetailTop.visibility = View.VISIBLE

                    // A null cnt_view_num_show shows "0". A count without a size suffix is parsed
                    // as a Long and passed to formatCount, and if parsing fails the raw string
                    // stays. A count that already has a suffix is shown as it comes.
                    var viewerCount = list[position].cnt_view_num_show?.toString() ?: "0"

                    if (!AppUtils.hasSizeSuffix(viewerCount))
                    {
                        try {
                            viewerCount = UserDisplayUtils.formatCount(viewerCount.toLong())
                        }catch (e:Exception){
                            // keep the unformatted count
                        }
                    }
                    this.tvNumberViewer.text = viewerCount

                    // Counts the filled row-one fields, so llDetailTopRow1 is hidden only when
                    // both last_ep and ep_state are null. The left text is set when last_ep is
                    // present, but it displays cnt_ep.
                    var countInfo = 0
                    if (list[position].last_ep != null) {
                        this.tvDetailTopRow1Left.text = context.getString(
                            R.string.text_all_ep_series_to_ep, list[position].cnt_ep
                        )
                        countInfo += 1
                    } else {
                        this.tvDetailTopRow1Left.text = ""
                    }

                    if (list[position].ep_state != null) {
                        val epState = list[position].ep_state!!
                        this.tvDetailTopRow1Right.text = epState
                        countInfo += 1

                        // A finished state, matched by lowercase "complete" or the other literal,
                        // replaces the left text with the all-episodes string, even when last_ep
                        // was null. Any other state right-aligns the state text.
                        if (epState.lowercase()=="complete" || epState == "จบแล้ว"){
                            this.tvDetailTopRow1Left.text = context.getString(
                                R.string.text_all_ep_series, list[position].cnt_ep
                            )
                            this.tvDetailTopRow1Left.visibility = View.VISIBLE
                        }else{
                            this.tvDetailTopRow1Left.visibility = View.VISIBLE
                            this.tvDetailTopRow1Right.gravity = Gravity.END
                        }

                    } else {
                        this.tvDetailTopRow1Right.text = ""
                    }

                    if (countInfo >= 1) {
                        this.llDetailTopRow1.visibility = View.VISIBLE
                    } else {
                        this.llDetailTopRow1.visibility = View.GONE
                    }


                } else {
                    // Restores the logo size and background cached when the holder was created,
                    // undoing the series branch if this recycled holder last showed a series.
                    this.imgLogo.background = holder.logoBackground
                    val param: ViewGroup.LayoutParams = this.imgLogo.layoutParams
                    param.height = holder.logoHeight
                    param.width = holder.logoWidth
                    this.imgLogo.requestLayout()
                    this.tvName2.visibility = View.GONE
                    this.llDetailTop.visibility = View.GONE
                }
            }
        } else if (holder is PlayPlayAdapter.BasicHolder) {

        } else if(holder is SeriesHolder) {
            bindSeriesHolder(holder.binding, position)
        }else if (holder is AdHolder){
            // The card part is hidden and the embedded ad container is shown. A new NativeAdsView
            // is created on every bind and receives the container, the ad unit id resource and the
            // AppPreferences.getCpAdsPpList value.
            holder.binding.apply {
                this.cardPlay.visibility = View.GONE
                this.adsContentSquare.root.visibility = View.VISIBLE

                val adsView  = NativeAdsView()

                adsView.showNativeAd(context,this.adsContentSquare.adView,context.getString(R.string.id_admob_native_tab_playplay_all), AppPreferences.getCpAdsPpList())
            }
        }
    }

    /**
     * Fills a Plus series row. The cover goes into imgLogo, and the title is decoded, trimmed and
     * rendered as compact HTML.
     */
    fun bindSeriesHolder(binding: ItemPlayPlusBinding, pos:Int) {
        with(binding){

            Glide.with(this.imgLogo).load(list[pos].path_cover_img_mobile).into(this.imgLogo)

            var videoTitle = list[pos].video_title



            videoTitle = decodeBase64(videoTitle ?: "").trim()

            this.tvCaption.setHtmlText(videoTitle)

            this.tvDetail.visibility = View.GONE
            this.tvEpUp.text = decodeBase64(list[pos].video_caption ?: "")

            // An ep_number above zero, such as "3", gives the text_ep_x string for 3. A null, zero
            // or negative value uses the decoded caption, and a value toInt cannot parse throws
            // and also falls back to the caption.
            this.tvEpisode.text = try {
                if (list[pos].ep_number != null && list[pos].ep_number!!.toInt() > 0) {
                    context.getString(R.string.text_ep_x, list[pos].ep_number)
                } else {
                    decodeBase64(list[pos].video_caption ?: "")
                }
            } catch (e: Exception) {
                decodeBase64(list[pos].video_caption ?:"")

            }


            Logger.log("PlayPlayAll Plus " + list[pos].ep_state + " | " + fromWhere)
            // The status badge shows the raw ep_state only on the three Plus sources. Its
            // background is green for a finished series and pink for any other state.
            if (list[pos].ep_state != null) {
                if (fromWhere == "fromMyPlayPlayPlus_tabPurchase" || fromWhere == "fromMyPlayPlayPlusHistory" || fromWhere == "fromMyPlayPlayPlus_tabLike") {
                    this.llStatus.visibility = View.VISIBLE
                    this.tvStatus.text = list[pos].ep_state
                    if (list[pos].ep_state!!.lowercase() == "complete" || list[pos].ep_state!! == "จบแล้ว") {
                        this.llStatus.setBackgroundResource(R.drawable.bg_green_rectangle_round)
                    } else {
                        this.llStatus.setBackgroundResource(R.drawable.bg_pink_rectangle_round)
                    }
                } else {
                    this.llStatus.visibility = View.GONE
                }
            } else {
                this.llStatus.visibility = View.GONE
            }

            this.llParent.setOnClickListener {
                listener.onItemClick(list, pos)
            }
        }
    }

    /**
     * Html.FROM_HTML_MODE_COMPACT with this two-argument fromHtml needs API 24 or higher.
     */
    fun TextView.setHtmlText(htmlText: String) {
        text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
    }

    inner class BasicHolder(val binding: BannerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AdHolder(val binding: ItemLayoutPlayBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * The logo's layout size and background are read as inflated, before any bind changes them, so
     * the non-series branch can put them back.
     */
    inner class PlayPlayHolder(
        val binding: ItemLayoutPlayBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val logoWidth = binding.imgLogo.layoutParams.width
        val logoHeight = binding.imgLogo.layoutParams.height
        val logoBackground = binding.imgLogo.background
    }

    inner class SeriesHolder(
        val binding: ItemPlayPlusBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(list: List<PlayPlayBean.DataPlayPlay>, position: Int)
    }
}
