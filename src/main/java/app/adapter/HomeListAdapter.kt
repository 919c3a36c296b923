/*
 * Feeds the home screen's RecyclerView from a list of HomeListBean.DataBean rows. Each row's
 * ui_sub_type string picks its layout, and the matching view holder declared in HomeListFragment
 * is filled. Items pass through HomeListDiffCallback when submitted. getItemViewType then maps the
 * type string to an int, onCreateViewHolder builds a holder for that int, and onBindViewHolder
 * fills it by holder class. User actions leave the adapter through the ItemActionListener set with
 * setListener, or directly by starting ProfileDetailPagerActivity, showing a LoginDialog,
 * dispatching through BannerClickHandler or launching LovePlaySdk. Binding also reads shared
 * state: AppPreferences.isReady, the stored UserPreferences id, and HomeListFragment's loading
 * flag, which openProfile sets and later clears.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding
import app.binding.BannerSmallBinding
import app.binding.HomeSeriesItemBinding
import app.binding.HomeUiItemBinding
import app.auth.AppConfig
import androidx.core.content.ContextCompat
import app.live.announce.NativeAdsView
import app.live2.HomeListFragment
import app.log.Logger
import app.util.AppUtils
import app.util.BannerClickHandler
import app.util.GlideImageLoader
import app.util.LovePlaySdk
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailPagerActivity
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.LoginDialog
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import java.util.Random

/**
 * The context is used for image loading, string and resource lookups, starting activities and
 * showing dialogs. Rows arrive through ListAdapter's submitList and are read back with getItem and
 * currentList.
 */
class HomeListAdapter(private val context: Context) : ListAdapter<HomeListBean.DataBean, RecyclerView.ViewHolder>(HomeListDiffCallback()) {

    /**
     * Callbacks to the host. Every call goes through the nullable listener field, so nothing is
     * delivered until setListener has run.
     */
    interface ItemActionListener {
        /**
         * Receives the value that BannerClickHandler hands to the onJoinRoom callback built in
         * openWebDetail.
         */
        fun onFirstAction(text: String)
        /**
         * Receives the value that BannerClickHandler hands to the onOpenSeatGift callback built in
         * openWebDetail.
         */
        fun onSecondAction(text: String)
        /**
         * The story strip calls this only when UserPreferences holds a non-empty user id.
         * Otherwise a LoginDialog opens instead.
         */
        fun onStoryClick(userId: String)
        /**
         * showBannerDetail always passes "1" as type, and passes the banner name, or an empty
         * string when the name is null.
         */
        fun onBannerAction(bannerId: String, type: String, name: String)
        /**
         * Whatever the parameter names say, callers in this adapter pass the row's ui_sub_type as
         * the second argument and its vid as the third.
         */
        fun onItemClick(position : Int,bannerId: String, type: String)
    }

    /**
     * Lets ListAdapter work out updates between lists. Identity decides whether a row moved or was
     * replaced, and content equality decides whether a kept row must be rebound.
     */
    class HomeListDiffCallback : DiffUtil.ItemCallback<HomeListBean.DataBean>() {
        /**
         * The key is chosen from the new item's type alone, so an old row of any type is compared
         * by the field that the new row's type selects. Example: two "story" rows with the same
         * order_number count as the same item even if every other field differs.
         * areContentsTheSame then decides whether to rebind.
         */
        override fun areItemsTheSame(oldItem: HomeListBean.DataBean, newItem: HomeListBean.DataBean): Boolean {
            // Compare items based on a unique identifier (this could vary by type)
            return when (newItem.ui_sub_type) {
                "live" -> oldItem.room_id == newItem.room_id
                "call" -> oldItem.user_id == newItem.user_id
                else -> oldItem.order_number == newItem.order_number
            }
        }

        /**
         * This relies on DataBean's equals. If equals is not overridden, the comparison is by
         * reference, and every freshly parsed list rebinds all rows.
         */
        override fun areContentsTheSame(oldItem: HomeListBean.DataBean, newItem: HomeListBean.DataBean): Boolean {
            // Compare all the properties of the items to detect changes
            return oldItem == newItem
        }
    }

    /**
     * The only view-type id declared var. onCreateViewHolder tests these properties in order, so
     * if two ever held the same value, the earlier branch would win.
     */
    var viewTypeCall : Int = 0


    /**
     * live, live_voice and any ui_sub_type not listed in getItemViewType all map to this value,
     * including live_vdo.
     */
    val viewTypeLive = 2
    val viewTypeAds = 7
    val viewTypeLiveGame = 9
    val viewTypeStory = 8
    val viewTypePlaylist = 5
    val viewTypeVdoProfile = 6
    val viewTypeBannerSmall = 3
    val viewTypeBannerLong = 1
    private var listener: ItemActionListener? = null

    /**
     * Replaces any earlier listener. Click lambdas read the field when clicked rather than when
     * bound, so rows bound earlier pick up the new listener.
     */
    fun setListener(listener: ItemActionListener) {
        this.listener = listener
    }

    /**
     * Several sub-types map to one view type. The default branch also means an unknown string
     * falls back to the live layout instead of reaching the throwing branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item.ui_sub_type) {
            "call" -> {
                viewTypeCall
            }
            "live" -> {
                viewTypeLive
            }
            "story" -> {
                viewTypeStory
            }
            "live_game" -> {
                viewTypeLiveGame
            }
            "banner_long" -> {
                viewTypeBannerLong
            }
            "banner_small" -> {
                viewTypeBannerSmall
            }
            "playplay_serie_list" -> {
                viewTypePlaylist
            }
            "vdo_profile" -> {
                viewTypeVdoProfile
            }
            "AdsNative" -> {
                viewTypeAds
            }

            "live_voice" -> {
                viewTypeLive
            }

            else -> {
                viewTypeLive
            }
        }
    }

    /**
     * Live, live-game, vdo-profile and native-ad rows inflate the same layout and differ only in
     * the holder class that wraps it. The holder class, not the layout, decides which bind branch
     * runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            viewTypeCall -> {
                val binding = HomeUiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeListFragment.DataViewHolder(binding)
            }
            viewTypeLive -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_item_fragment_home_ui_2, parent, false)
                return HomeListFragment.ProfileViewHolder(view)
            }
            viewTypeLiveGame -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_item_fragment_home_ui_2, parent, false)
                return HomeListFragment.GameLiveViewHolder(view)
            }
            viewTypeBannerLong -> {
                val binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeListFragment.StoryItemViewHolder(binding)
            }
            viewTypeBannerSmall -> {
                val binding = BannerSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeListFragment.BannerItemViewHolder(binding)
            }
            viewTypePlaylist -> {
                val binding = HomeSeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeListFragment.ItemViewHolder(binding)
            }
            viewTypeVdoProfile -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_item_fragment_home_ui_2, parent, false)
                return HomeListFragment.LiveViewHolder(view)
            }
            viewTypeAds -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_item_fragment_home_ui_2, parent, false)
                return HomeListFragment.NativeAdViewHolder(view)
            }
            viewTypeStory -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_data_story_button, parent, false)
                return HomeListFragment.ButtonListViewHolder(view)
            }
            else -> throw IllegalArgumentException("No type")
        }
    }

    /**
     * Dispatches on the holder's class. Views are recycled only within one view type, so a branch
     * that changes a view's visibility sets both VISIBLE and GONE explicitly; old state from
     * another row of the same type is then overwritten.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = getItem(position)

        when (holder) {
            is HomeListFragment.DataViewHolder -> {
                // Call rows show profile info, online state and the per-minute price.
                val binding = holder.binding

                // Apply VIP logo
                UserDisplayUtils.setCrownIcon(binding.imgVip, bean.is_vip)

                binding.apply {
                    // Set name and bio
                    name.text = bean.user_name
                    sign.text = UserDisplayUtils.firstNonEmpty(bean.user_describe, "")

                    // Load profile image
                    GlideImageLoader.loadCenterCropUrl(context,bean.user_logo, icon)

                    // Rating stars appear only when is_vj is exactly "2". The image path is looked
                    // up in AppPreferences by rating_star.
                    if (TextUtils.equals("2", bean.is_vj)) {
                        GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRatingStarImages(bean.rating_star), ratingStar)
                        ratingStar.visibility = View.VISIBLE
                    } else {
                        ratingStar.visibility = View.GONE
                    }

                    Logger.debug("country : ${bean.user_country}")
                    // Any exception from the flag lookup is swallowed, and the flag is cleared.
                    try {
                        flag.setImageResource(AppConfig.getFlagResourceByCode(bean.user_country.lowercase())) // Set appropriate flag resource
                    } catch (e: Exception) {
                        flag.setImageResource(0)
                    }

                    // Set call status text
                    tvStatus.text = UserDisplayUtils.getCallStatusText(context, bean.state ?: "0")

                    // The call-center row is identified by comparing against a string resource and
                    // gets no price. For other rows only the text is computed here; the visibility
                    // block below makes the final decision.
                    if (bean.user_id == context.getString(R.string.id_call_center_3)){
                        flCallCost.visibility = View.GONE
                    }else{
                        // Determine cost dynamically
                        val costDisplay = when {
                            // Example: voice "1" and video "1" shows user_voice_gold per minute
                            // with the voice icon. Video "1" alone shows user_gold with the video
                            // icon. Voice "1" alone shows user_voice_gold. Any other combination
                            // clears both icon and text.
                            bean.userIsUserCallVoice == "1" && bean.userIsUserCallVdo == "1" -> {
                                // If both are "1", show voice gold with icon
                                val voiceGold = bean.user_voice_gold
                                imgCouponDense.setImageResource(R.mipmap.ic_live_call_1_1)
                                "$voiceGold/${context.resources.getString(R.string.text_minute)}"
                            }
                            bean.userIsUserCallVdo == "1" -> {
                                val vdoGold = bean.user_gold
                                imgCouponDense.setImageResource(R.mipmap.ic_vdo_call_white_new)
                                "$vdoGold/${context.resources.getString(R.string.text_minute)}"
                            }
                            bean.userIsUserCallVoice == "1" -> {
                                val voiceGold = bean.user_voice_gold
                                imgCouponDense.setImageResource(R.mipmap.ic_live_call_1_1)
                                "$voiceGold/${context.resources.getString(R.string.text_minute)}"
                            }
                            else -> {
                                imgCouponDense.setImageResource(0)
                                ""
                            }
                        }

                        // Set cost text
                        tvCallCost.text = costDisplay
                    }

                    // flCallCost is hidden for the call-center row, when the hint setting is 2,
                    // when isReady is set, when both call flags are "2", or when user_voice_gold
                    // is empty. Only if none of these hold is it shown.
                    if(AppPreferences.getSystemCallHint() == 2 || bean.user_id == context.getString(R.string.id_call_center_3)){
                        flCallCost.visibility = View.GONE
                    }else{
                        if(AppPreferences.isReady){
                            flCallCost.visibility = View.GONE
                        }else{
                            if(bean.userIsUserCallVdo == "2" && bean.userIsUserCallVoice == "2"){
                                flCallCost.visibility = View.GONE
                            }else{
                                if (TextUtils.equals("", bean.user_voice_gold)){
                                    flCallCost.visibility = View.GONE
                                }else{
                                    flCallCost.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // Set status icon
                    when (bean.state) {
                        "1" -> imgStatus.setImageResource(R.drawable.ic_status_online)  // Online
                        "2" -> imgStatus.setImageResource(R.drawable.ic_status_inline)  // In line
                        "3" -> imgStatus.setImageResource(R.drawable.ic_status_busy)    // Busy
                        "4" -> imgStatus.setImageResource(R.drawable.ic_status_offline) // Offline
                        else -> imgStatus.setImageResource(0)
                    }

                    // Set VIP rank icon
                    if (!TextUtils.equals("", bean.vip_rank)) {
                        imgVipRank.visibility = View.VISIBLE
                        GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(bean.vip_rank, "img"), imgVipRank)
                    } else {
                        imgVipRank.visibility = View.GONE
                    }

                    // Show or hide the speak-language indicator
                    if (bean.speak_language == "1") {
                        imgSpeakEn.visibility = View.VISIBLE
                    } else {
                        imgSpeakEn.visibility = View.GONE
                    }

                    // Set up click listener to open profile
                    root.setOnClickListener {
                        // adapterPosition is read at click time, so inserts and removals after
                        // binding are accounted for. It is RecyclerView.NO_POSITION (-1) while the
                        // row is being removed.
                        openProfile(bean,holder.adapterPosition)
                    }
                }
            }
            is HomeListFragment.ProfileViewHolder -> {
                // Used for live rows, which includes live_voice, live_vdo and unknown sub-types.
                Logger.debug("test on bind is store open position ${position} ${bean.user_id} ${bean.is_store_open}")
                // The shop badge needs is_store_open == 1 and isReady false. Any other combination
                // hides it.
                if (bean.is_store_open == 1) {
                    if (!AppPreferences.isReady) {
                        holder.shopLayout.visibility = View.VISIBLE
                    } else {
                        holder.shopLayout.visibility = View.GONE
                    }
                } else {
                    holder.shopLayout.visibility = View.GONE
                }

                holder.apply {

                    val statusImage = statusImage
                    // The free-coupon badge shows only for is_coupon_distributed == 1.
                    if(bean.is_coupon_distributed==1){
                        couponFreeImage.visibility = View.VISIBLE
                    }else{
                        couponFreeImage.visibility = View.GONE
                    }


                    // vipImage logo
                    UserDisplayUtils.setCrownIcon(vipImage, bean.is_vip)

                    // Bio
                    val bio = UserDisplayUtils.firstNonEmpty(bean.user_describe, "")

                    // Set name and description
                    nameText.text = bean.user_name
                    signText.text = bio

                    // Set star icon
                    val imgStar = ratingStarImage
                    Logger.debug("imgStar ${bean.rating_star}")
                    if (TextUtils.equals("2", bean.is_vj)) {
                        imgStar.visibility = View.VISIBLE
                        GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRatingStarImages(bean.rating_star), imgStar)
                    } else {
                        imgStar.visibility = View.GONE
                    }

                    // Set lock room image
                    val lockRoom = lockRoomLayout
                    // The lock badge shows only for room_type "1" rooms that are not live_vdo.
                    // type_lock values "4" through "7" get the ticket artwork, and any other value
                    // gets the plain lock.
                    if (TextUtils.equals("1", bean.room_type) && !TextUtils.equals("live_vdo",bean.ui_sub_type)) {
                        lockRoom.visibility = View.VISIBLE
                        if (bean.type_lock.equals("4") || bean.type_lock.equals("5") || bean.type_lock.equals("6") || bean.type_lock.equals("7")){
                            lockRoomImage.setImageResource(R.mipmap.bg_lock_show_list_ticket)
                        }else{
                            lockRoomImage.setImageResource(R.mipmap.ic_lock_show_list)
                        }
                    } else {
                        lockRoom.visibility = View.GONE
                    }

                    //Call cost
                    val callCost = callCostLayout
                    // Same flag lookup as call rows: any exception from the lookup leaves the flag
                    // image empty.
                    try {
                        flagImage.setImageResource(AppConfig.getFlagResourceByCode(bean.user_country.lowercase()))
                    } catch (e: Exception) {
                        flagImage.setImageResource(0)
                    }

                    val imgVipRank = vipRankImage
                    if (!TextUtils.equals("", bean.vip_rank)) {
                        imgVipRank.visibility = View.VISIBLE
                        GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(bean.vip_rank, "img"), imgVipRank)
                    } else {
                        imgVipRank.visibility = View.GONE
                    }

                    // The avatar prefers user_logo and falls back to smallpic. Only null is
                    // checked, so an empty user_logo string is still passed to the loader and
                    // smallpic is not tried.
                    if (bean.user_logo != null) {
                        GlideImageLoader.loadCenterCropUrl(context, bean.user_logo, iconImage)
                    } else if (bean.smallpic != null) {
                        GlideImageLoader.loadCenterCropUrl(context, bean.smallpic, iconImage)
                    }

                    // Set cost text
                    if(AppPreferences.isReady) {
                        callCostText.text = ""
                    }else{
                        callCostText.text = bean.ccuid_now
                    }

                    // Three badge styles follow: live_vdo (rerun), live_voice, and every other
                    // sub-type as plain live. Each of the last two hides the cos views and the
                    // video marker itself.
                    if(bean.ui_sub_type == "live_vdo"){
                        // With a non-empty rerun_icon, the status badge is swapped for the cos
                        // icon and logo, but only if rerun_logo is also non-empty; otherwise the
                        // cos views hide and the status badge returns. Without rerun_icon the row
                        // shows the Rerun badge, plus a video marker whose lock artwork depends on
                        // room_type "1".
                        if(bean.rerun_icon != null && bean.rerun_icon != ""){
                            statusLayout.visibility = View.GONE
                            if(bean.rerun_logo != null && bean.rerun_logo != ""){
                                cosFrame.visibility = View.VISIBLE
                                Glide.with(context).load(bean.rerun_icon).into(cosIconImage)
                                cosLogoLayout.visibility = View.VISIBLE
                                Glide.with(context).load(bean.rerun_logo).into(cosLogoImage)
                            }else{
                                cosLogoLayout.visibility = View.GONE
                                cosFrame.visibility = View.GONE
                                statusLayout.visibility = View.VISIBLE
                            }
                        }else{
                            statusLayout.visibility = View.VISIBLE
                            statusImage.setImageResource(R.mipmap.ic_vdo_live)
                            statusText.text = "Rerun"
                            vdoProfileLayout.visibility = View.VISIBLE
                            if (TextUtils.equals("1", bean.room_type)){
                                vdoProfileImage.setImageResource(R.mipmap.ic_vdo_live_lock_white)
                            }else{
                                vdoProfileImage.setImageResource(R.mipmap.ic_vdo_live_white)
                            }
                        }
                    }else if(bean.ui_sub_type == "live_voice"){
                        cosLogoLayout.visibility = View.GONE
                        cosFrame.visibility = View.GONE
                        statusLayout.visibility = View.VISIBLE
                        statusImage.setImageResource(R.mipmap.ic_list_voice_live)
                        statusText.text = context.resources.getString(R.string.text_list_voice_live)
                        vdoProfileLayout.visibility = View.GONE
                    }else{
                        cosLogoLayout.visibility = View.GONE
                        cosFrame.visibility = View.GONE
                        statusLayout.visibility = View.VISIBLE
                        statusImage.setImageResource(R.drawable.ic_status_live)
                        statusText.text = context.resources.getString(R.string.text_Live)
                        vdoProfileLayout.visibility = View.GONE
                    }
                    // Set after the style branches for every row of this holder: the cost slot
                    // always shows and the coupon icon always hides.
                    callCost.visibility = View.VISIBLE
                    couponDenseImage.visibility = View.GONE


                    // PK live indicator
                    val imgPk = pkImage
                    // The PK marker shows only for is_pk_live exactly "1". Null and any other
                    // value hide it.
                    if(bean.is_pk_live != null){
                        if (bean.is_pk_live == "1") {
                            imgPk.visibility = View.VISIBLE
                        } else {
                            imgPk.visibility = View.GONE
                        }
                    }else{
                        imgPk.visibility = View.GONE
                    }

                    val imgSpeakEn = speakImage
                    if (bean.speak_language == "1") {
                        imgSpeakEn.visibility = View.VISIBLE
                    } else {
                        imgSpeakEn.visibility = View.GONE
                    }

                    val imgMdoll = mdollImage
                    // The logic is inverted: the mdoll marker is visible when live_order_num is
                    // zero or negative, and hidden for any positive count.
                    if (bean.live_order_num > 0) {
                        imgMdoll.visibility = View.GONE
                    } else {
                        imgMdoll.visibility = View.VISIBLE
                    }

                }


                // Forward the click to the listener, with the row's current adapter position
                holder.itemView.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    // The click is dropped when no listener is set or the row is being removed
                    // (NO_POSITION). A null vid is sent as an empty string.
                    if(listener != null && currentPosition != RecyclerView.NO_POSITION){
                        val cat = bean.ui_sub_type
                        val id = bean.vid ?: ""
                        listener?.onItemClick(currentPosition,cat,id)
                    }
                }
            }
            is HomeListFragment.GameLiveViewHolder -> {

                // Game-live rows circle-crop the game image. The status badge always uses the
                // live-game title, whatever the row's state.
                val imgGamePhoto = holder.gameLiveImage
                imgGamePhoto.visibility = View.VISIBLE
                // Load the image into the ImageView using Glide
                Glide.with(context)
                    .load(bean.images)
                    .circleCrop()
                    .into(imgGamePhoto)

                val statusImage = holder.statusImage
                val statusText = holder.statusText
                statusImage.setImageResource(R.drawable.ic_status_live)
                statusText.text = context.getString(R.string.text_live_game_title)

                holder.signText.text = bean.user_describe
                holder.couponImage.visibility = View.GONE

                holder.nameText.text = bean.user_name

                // The avatar comes from user_logo only, without the smallpic fallback that live
                // rows use.
                GlideImageLoader.loadCenterCropUrl(context, bean.user_logo, holder.iconImage)





                // Forward the click to the listener, with the row's current adapter position
                holder.itemView.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if(listener != null && currentPosition != RecyclerView.NO_POSITION){
                        val cat = bean.ui_sub_type
                        val id = bean.vid ?: ""
                        listener?.onItemClick(currentPosition,cat,id)
                    }
                }
            }
            is HomeListFragment.ItemViewHolder -> {
                val binding = holder.binding

                // Series cards are filled in bindPlaylistHolder. It captures this bind-time
                // position for the card's click.
                bindPlaylistHolder(binding, position, bean)
            }
            is HomeListFragment.StoryItemViewHolder -> {
                // Long banner rows: the banner pages come from bean.data.
                Logger.debug("homeListBean BannerViewHolder adapter item data size ${bean.data.size}")


                val binding = holder.binding
                binding.banner.setIndicator(CircleIndicator(context))
                binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)

                // Generate a random start position
                val startPosition = if (bean.data.isEmpty()) 0 else Random().nextInt(bean.data.size)
                // The start page is random in [0, size). Example: with 5 banners, any page from 0
                // to 4; an empty list starts at 0.
                binding.banner.setStartPosition(startPosition)

                // A new banner adapter is built on every bind, so the banner shows this row's data
                // even in a recycled holder.
                val bannerAdapter = LongBannerAdapter(bean.data)
                binding.banner.setAdapter(bannerAdapter)

                // The reported position indexes this row's data, and the element is cast to
                // DataBanner, so every element must be a DataBanner. The click then goes through
                // showBannerDetail with the banner's link.
                binding.banner.setOnBannerListener { data, position ->
                    val bannerDataLong = bean.data[position] as HomeListBean.DataBanner
                    Logger.debug("bannerDataLong ${bannerDataLong.web_open_type}")

                    val link =  bannerDataLong.link


                    showBannerDetail(bannerDataLong,link)
                }



            }


            is HomeListFragment.BannerItemViewHolder -> {
                val binding = holder.binding

                // Set up the banner
                binding.banner.setIndicator(CircleIndicator(context))
                binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)

                // The banner opens on page 1, while the caption starts from element 0; after that
                // the page-change listener keeps the caption in step with the selected page.
                val startPosition = 1
                binding.banner.setStartPosition(startPosition)

                // Element 0 is read unconditionally, so this row needs a non-empty data list; an
                // empty one throws IndexOutOfBoundsException here.
                binding.tvName.text = (bean.data[0] as HomeListBean.DataBanner).name
                binding.banner.setAdapter(SmallBannerAdapter(bean.data))
                // Updates tvName from this row's data at the selected position. The element is
                // cast to DataBanner, as in the click handler.
                binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        val bannerData = bean.data[position] as HomeListBean.DataBanner
                        holder.binding.tvName.text = bannerData.name
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })

                // Same click path as the long banner: the element at the clicked position goes to
                // showBannerDetail with its link.
                binding.banner.setOnBannerListener { data, position ->
                    val bannerData = bean.data[position] as HomeListBean.DataBanner
                    Logger.debug("bannerData= ${bannerData.web_open_type}")

                    val link =  bannerData.link

                    showBannerDetail(bannerData,link)

                }
            }
            is HomeListFragment.LiveViewHolder -> {

                // vdo_profile rows reuse the live layout. The view count is shown, while the
                // status, rating, coupon, cost and VIP crown views are hidden.
                holder.vdoProfileLayout.visibility = View.VISIBLE
                holder.viewCountImage.visibility = View.VISIBLE
                holder.watchCountText.visibility = View.VISIBLE
                // cnt_view_num is shown as given, without the count formatting used on series
                // cards.
                holder.watchCountText.text = bean.cnt_view_num
                holder.statusLayout.visibility = View.GONE
                //Rating image
                holder.ratingStarImage.visibility = View.GONE
                //CoupelLayout
                holder.couponDenseImage.visibility = View.GONE
                holder.callCostText.visibility = View.GONE

                val imgVip = holder.vipImage
                imgVip.visibility = View.GONE

                holder.nameText.text = bean.user_name

                // Bio
                val bio = UserDisplayUtils.firstNonEmpty(bean.user_describe, "")
                holder.signText.text = bio

                GlideImageLoader.loadCenterCropUrl(context, bean.user_logo, holder.iconImage)




                // Same flag lookup as the other rows: any exception clears the flag image.
                Logger.debug("country : ${bean.user_country}")
                try {
                    holder.flagImage.setImageResource(
                        AppConfig.getFlagResourceByCode(bean.user_country.lowercase())
                    ) // Set flag resource
                } catch (e: Exception) {
                    holder.flagImage.setImageResource(0)
                }
                // Set up click listener to open profile
                holder.itemView.setOnClickListener {
                    // Opens the profile pager the same way call rows do, using the adapter
                    // position at click time.
                    openProfile(bean,holder.adapterPosition)
                }

            }
            is HomeListFragment.NativeAdViewHolder -> {
                // Ad rows hide the normal row content inside the shared layout and show the ad
                // container in its place.
                holder.linearMain.visibility = View.GONE
                holder.nativeAdView.visibility = View.VISIBLE


                // Convert userId to Int
                val userIdInt = if (bean.user_id != "") bean.user_id.toInt() else 0

                // user_id goes through toInt only when it is non-empty, so a non-numeric id throws
                // NumberFormatException; an empty id becomes 0. A new NativeAdsView loads the ad
                // into the container on every bind.
                val nativeAdsView = NativeAdsView()
                nativeAdsView.showNativeAd(context,holder.nativeAdView,context.getString(R.string.id_admob_native_tab_main),userIdInt)

            }
            is HomeListFragment.ButtonListViewHolder -> {
                // Rebuilds the button strip on each bind when dataButton has entries. Old children
                // are removed first, then one 110 dp square ImageView is added per entry.
                if(bean.dataButton.size > 0){
                    holder.buttonLayout.removeAllViews() // Clear old views before adding new ones
                    Logger.debug("test dataStory dataButton.size ${bean.dataButton.size}")

                    for (index in 0 until bean.dataButton.size) {
                        Logger.debug("dataButton.size ${index} ${bean.dataButton[0].title}")
                        Logger.debug("dataButton.size ${index} ${bean.dataButton[0].type}")
                        Logger.debug("dataButton.size ${index} ${bean.dataButton[0].images}")

                        val button = ImageView(context)
                        button.layoutParams = LinearLayout.LayoutParams(
                            AppUtils.dpToPx(110, context), // width in pixels
                            AppUtils.dpToPx(110, context)  // height in pixels
                        )
                        button.setOnClickListener {
                            // The loop index is captured per iteration, so each button passes the
                            // entry it displays.
                            onLovePlayClick(bean,index,it)
                        }
                        // Load image using Glide
                        Glide.with(context).load(bean.dataButton[index].images).into(button)

                        // Add the button to the LinearLayout
                        holder.buttonLayout.addView(button)
                        // requestLayout after each addition asks the strip to measure again with
                        // the new child.
                        holder.buttonLayout.requestLayout()
                    }
                }

                // Story strip: a horizontal list backed by a new StoryAdapter built from dataStory
                // on each bind.
                if(bean.dataStory.size > 0) {

                    Logger.debug("test dataStory ${bean.dataStory.size}")
                    val storyList = bean.dataStory

                    // Initialize the adapter with user data
                    val storyAdapter = StoryAdapter(storyList,context)

                    // Set the callback listener for handling user clicks
                    storyAdapter.setListener(object : StoryAdapter.StoryClickListener {
                        override fun onStoryUserClicked(userId: String) {
                            // Handle the user click event here
                            if(UserPreferences.getUserId() != ""){
                                if(listener != null){
                                    listener?.onStoryClick(userId)
                                }
                            }else{
                                LoginDialog(context).show()
                            }
                        }
                    })

                    holder.profileList.apply {
                        layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter = storyAdapter
                    }
                }


            }

        }
    }
    /**
     * Opens ProfileDetailPagerActivity for bean, passing every row of the current list that has a
     * non-empty user_id so the pager has a list to move through. HomeListFragment's shared loading
     * flag guards it, so a second tap within 1000 ms does nothing. With no stored user id a
     * LoginDialog opens instead. If the user is logged in but the flag is set, nothing happens.
     */
    private fun openProfile(bean: HomeListBean.DataBean, position: Int) {
        if(!HomeListFragment.isLoading() && UserPreferences.getUserId() != ""){
            // Set click lock and reset after delay
            HomeListFragment.setLoading(true)

            // Open the profile detail pager
            val context = context
            val intent = Intent(context, ProfileDetailPagerActivity::class.java)
            // An ArrayList resolves to the Serializable putExtra overload, so each DataBean must
            // itself be serializable when the intent is sent.
            val userBeans = ArrayList<HomeListBean.DataBean>()

            // Filter only items with user data and add them to userBeans list
            currentList.forEach { item ->
                if (!item.user_id.isNullOrEmpty()) { // Check if user_id is not null or empty
                    userBeans.add(item)
                }
            }

            // If a pager is already in the back stack, the activities above it are finished and
            // the intent goes to that instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", bean.user_id)
            intent.putExtra("more", userBeans)
            intent.putExtra("position", position)
            context.startActivity(intent)


            // Handler() uses the current thread's Looper, which is the main thread inside a click
            // handler. The loading flag clears one second later.
            Handler().postDelayed({
                HomeListFragment.setLoading(false)
                // Re-enable clicks after the delay
            }, 1000)
        }else if (UserPreferences.getUserId() == ""){
            LoginDialog(context).show()
        }

    }

    /**
     * Banners with a non-empty banner_id go to the host through onBannerAction. All others, and
     * every banner while no listener is set, open directly through openWebDetail with the banner's
     * open type, game id, link and name.
     */
    fun showBannerDetail(bannerData: HomeListBean.DataBanner, link: String?) {
        val bannerId = bannerData.banner_id.orEmpty()
        if (bannerId.isNotEmpty() && listener != null) {
            val itemName = bannerData.name
            listener?.onBannerAction(bannerId, "1",itemName ?: "")
        } else {
            val clickType = bannerData.web_open_type
            val gameId = bannerData.game_id
            val title = bannerData.name.orEmpty()
            openWebDetail(clickType, gameId, link, title)
        }
    }


    /**
     * Wraps BannerClickHandler.dispatchBannerClick, supplying this adapter's context and routing
     * its two callbacks to the listener. inner and extraLink default to null, and extraLink is
     * passed as openType.
     */
    fun openWebDetail(
        clickType: String?,
        gameId: String?,
        link: String?,
        title: String,
        inner: BannerDetailBean.Inner? = null,
        extraLink: String? = null
    ) {
        BannerClickHandler.dispatchBannerClick(
            context = context,
            webOpenType = clickType,
            gameId = gameId,
            link = link,
            title = title,
            inner = inner,
            onJoinRoom = { value ->
                listener?.onFirstAction(value)
            },
            onOpenSeatGift = { value ->
                listener?.onSecondAction(value)
            },
            showLovePlaySdkIfAllowed = true,
            openType = extraLink
        )
    }

    /**
     * Only entries whose type is "loveplay" do anything. They register a close listener, then
     * launch LovePlay with the stored account reference, package name, user id, icon and nickname,
     * plus the interstitial ad unit id from resources.
     */
    private fun onLovePlayClick(bean: HomeListBean.DataBean, index: Int, v: View) {
        Logger.debug("test id check ${v.id}")
        if (bean.dataButton[index].type == "loveplay") {
            LovePlaySdk().setCloseListener(LovePlayCloseListener())
            val lovePlaySdk = LovePlaySdk()
            lovePlaySdk.showLovePlay(
                UserPreferences.getCpRefAcc(),
                context.packageName,
                UserPreferences.getUserId(), UserPreferences.getIcon(),
                UserPreferences.getNickname(),
                context, context.getString(R.string.id_admob_interstitial_love_play)
            )
        }
    }

    /**
     * Fills a series card. The title is base64-decoded, the share icon is tinted black with
     * MULTIPLY, and the cover prefers a non-empty pathSqure over path_cover_img_mobile. If the
     * chosen URL is null, no image is loaded.
     */
    private fun bindPlaylistHolder(binding: HomeSeriesItemBinding, position: Int, bean: HomeListBean.DataBean) {
        binding.signText.text = AppUtils.decodeBase64(bean.videoTitle)
        val imgFlag = binding.imgFlag
        imgFlag.setImageResource(R.mipmap.ic_playplay_series_share)
        imgFlag.setColorFilter(
            ContextCompat.getColor(context, R.color.black),
            PorterDuff.Mode.MULTIPLY
        )

        val iconUrl = if (!bean.pathSqure.isNullOrEmpty()) {
            bean.pathSqure
        } else {
            bean.path_cover_img_mobile
        }

        if (iconUrl != null) {
            GlideImageLoader.loadCenterCropUrl(context, iconUrl, binding.imgIcon)
        }

        // toString turns a null count into the text "null", which the next line maps to "0".
        val viewCount = bean.cnt_view_num_show.toString()

        var formattedCount = if (viewCount == "" || viewCount == "null") "0" else viewCount

        // Counts without a size suffix are parsed to Long and reformatted by formatCount. Text
        // with a suffix, or text that fails to parse, is shown unchanged. Example: "0" is parsed
        // and formatted, while a non-numeric string is kept as it is.
        if (!AppUtils.hasSizeSuffix(formattedCount)) {
            try { formattedCount = UserDisplayUtils.formatCount(formattedCount.toLong()) } catch (_: Exception) { }
        }

        binding.numberViewerText.text = formattedCount

        // Counts how many of last_ep and ep_state are non-null. The bottom detail row shows when
        // at least one is.
        var epVisibility = 0

        bean.last_ep?.let {
            // cnt_ep is formatted into the left text whenever last_ep is present. last_ep's own
            // value is not displayed.
            binding.detailLeftText.text = context.getString(R.string.text_all_ep_series_to_ep, bean.cnt_ep)
            epVisibility++
        } ?: run {
            binding.detailLeftText.text = ""
        }

        bean.ep_state?.let {
            binding.detailRightText.text = it
            epVisibility++

            it.lowercase().let { lowerCaseStatus ->
                if (lowerCaseStatus == "complete" || it == "จบแล้ว") {
                    binding.detailLeftText.text = context.getString(R.string.text_all_ep_series, bean.cnt_ep)
                    binding.detailLeftText.visibility = View.VISIBLE
                } else {
                    binding.detailLeftText.visibility = View.VISIBLE
                }
            }
        } ?: run {
            binding.detailRightText.text = ""
        }

        binding.detailBottomLayout.visibility = if (epVisibility >= 1) View.VISIBLE else View.GONE

        // The click uses the position captured at bind time, not the adapter position at click
        // time.
        binding.root.setOnClickListener { onCardClick(bean,position, it) }
    }



    /**
     * Sends ui_sub_type and vid to onItemClick, in the same argument order as the live-row clicks.
     * It does nothing while no listener is set.
     */
    private fun onCardClick(bean: HomeListBean.DataBean,position: Int, v: View?) {
        if(listener != null){
            val cat = bean.ui_sub_type
            val id = bean.vid
            listener?.onItemClick(position,cat, id)
        }
    }


    /**
     * Binds one banner page: Glide loads the banner's img URL into the holder's ImageView. A null
     * holder or image view skips the page.
     */
    class LongBannerAdapter(dataList: List<HomeListBean.DataBanner?>?) :
        BannerImageAdapter<HomeListBean.DataBanner?>(dataList) {
        override fun onBindView(
            holder: BannerImageHolder?,
            data: HomeListBean.DataBanner?,
            position: Int,
            size: Int
        ) {
            holder?.imageView?.let {
                Glide.with(it)
                    .load(data?.img)
                    .into(it)
            }
        }
    }

    /**
     * Same page binding as LongBannerAdapter, used for the small banner row.
     */
    class SmallBannerAdapter(dataList: List<HomeListBean.DataBanner?>?) : BannerImageAdapter<HomeListBean.DataBanner?>(dataList) {
        override fun onBindView(holder: BannerImageHolder?, data: HomeListBean.DataBanner?, position: Int, size: Int) {
            holder?.imageView?.let {
                Glide.with(it)
                    .load(data?.img)
                    .into(it)
            }
        }
    }

    /**
     * Called when LovePlay closes. It clears the static lpConfig and callback kept on AppUtils.
     */
    class LovePlayCloseListener : LovePlaySdk.LovePlayCloseListener {
        override fun onClose() {
            AppUtils.lpConfig = null
            AppUtils.callback = null
        }
    }
}
