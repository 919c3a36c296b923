/*
 * Feeds a RecyclerView of end-of-live rows from a fixed list of LiveEndRoomBean.DataLive items.
 * getItemViewType reads each item's ui_sub_type to pick one of five view types. onCreateViewHolder
 * inflates the same EndCallItemBinding layout for all of them and wraps it in a holder class for
 * that type, and onBindViewHolder branches on the holder class to fill live-room, live-game, call,
 * native-ad or small-banner rows. Row taps go to the OnRoomActionListener, except call rows, which
 * start ProfileDetailPagerActivity themselves. Banner taps go through
 * BannerClickHandler.requestBanner, whose callbacks reach openBannerSmall or openBannerDetail and
 * from there the listener's game callbacks.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppConfig
import app.binding.EndCallItemBinding
import app.live.announce.NativeAdsView
import app.log.Logger
import app.util.AppUtils
import app.util.BannerClickHandler
import app.util.GlideImageLoader
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailPagerActivity
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.bean.LiveEndRoomBean
import com.telteto.vgame.data.AppPreferences
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import java.util.ArrayList
import java.util.Locale

/**
 * The list is read by index on every call and never changed here, so its size is the item count. A
 * typeEndLive of exactly "LinearLayout" changes the flagFrame layout in live, live-game, ad and
 * banner rows; call rows ignore it.
 */
class LiveEndRoomAdapter(
    val list: List<LiveEndRoomBean.DataLive>,
    val context: Context ,
    val listener: OnRoomActionListener,
    val typeEndLive: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set once in init from listener. Every callback in this class reads this field rather than
     * listener, and each call site null-checks it first.
     */
    private var currentListener: OnRoomActionListener?
    private var viewTypeDefault: Int = 0
    private val viewTypeCall: Int = 1
    private val viewTypeBanner: Int = 2
    private val viewTypeNative: Int = 3

    /** 直播游戏列表入口 */
    private val viewTypeLiveGame: Int = 4

    init {
        this.currentListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * onItemClick receives the position captured when the row was bound. onGameClick and
     * onGameDetailClick receive game ids that BannerClickHandler passes back after a banner tap.
     */
    public interface OnRoomActionListener {
        fun onItemClick(position: Int)

        fun onGameClick(gameId: String?)

        fun onGameDetailClick(gameId: String?)
    }


    /**
     * Matches ui_sub_type by exact string equality, in this order. For example, "call" returns 1,
     * which onCreateViewHolder turns into a CallViewHolder, and "live_vdo" falls through to 0 and
     * is bound as a live-room row.
     */
    override fun getItemViewType(position: Int): Int {
        if (list.get(position).ui_sub_type == "banner_small") {
            return viewTypeBanner
        } else if (list.get(position).ui_sub_type == "banner_native") {
            return viewTypeNative
        } else if (list.get(position).ui_sub_type == "call") {
            return viewTypeCall
        } else if (list.get(position).ui_sub_type == "live_game") {
            return viewTypeLiveGame
        }
        return viewTypeDefault
    }

    /**
     * All holders share one layout, so the branch taken depends only on the holder class that
     * onCreateViewHolder chose from the view type. Each branch sets visibility both ways for the
     * views it handles, because recycled holders keep whatever the previous item left.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val liveBean = list[position]
        if (holder is LiveRoomViewHolder) {
            // Because typeEndLive is fixed for the adapter, every holder of this kind gets the
            // same treatment. flagFrame is moved to the start edge with a 10dp margin on all four
            // sides, converted to pixels for the current screen by dpToPx.
            if (typeEndLive.equals("LinearLayout")){
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = GravityCompat.START
                layoutParams.setMargins(
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context)
                )
                holder.binding.flagFrame.layoutParams = layoutParams
                holder.binding.flagFrame.requestLayout()
            }
            val imgStatus: ImageView = holder.binding.imgStatus
            UserDisplayUtils.setCrownIcon(holder.binding.imgVip, liveBean.is_vip)
            val userDescribe = UserDisplayUtils.firstNonEmpty(liveBean.user_describe, "")
            holder.binding.name.setText(liveBean.user_name)
            holder.binding.sign.setText(userDescribe)
            val imgStar = holder.binding.ratingStar
            Logger.log("imgStar " + liveBean.rating_star)
            // Only is_vj "2" shows the star. The image path comes from rating_star converted to an
            // Int, and for any other is_vj the view is hidden.
            if (TextUtils.equals("2", liveBean.is_vj)) {
                imgStar.visibility = View.VISIBLE
                GlideImageLoader.loadFitCenterAuto(
                    context,
                    AppPreferences.getRatingStarImages((liveBean.rating_star).toInt()),
                    imgStar
                )
            } else {
                imgStar.visibility = View.GONE
            }

            val lockRoom = holder.binding.layoutLockRoom
            // room_type "1" shows the lock layout. type_lock "4" to "7" uses the ticket image, and
            // anything else uses the plain lock image. Both images are toggled so a recycled row
            // never shows both.
            if (TextUtils.equals("1", liveBean.room_type)) {
                lockRoom.visibility = View.VISIBLE
                if (liveBean.type_lock.equals("4") || liveBean.type_lock.equals("5") || liveBean.type_lock.equals("6") || liveBean.type_lock.equals("7")) {
                    holder.binding.imgLockRoomTicket.visibility = View.VISIBLE
                    holder.binding.imgLockRoom.visibility = View.GONE
                    holder.binding.imgLockRoomTicket.setImageResource(R.mipmap.bg_lock_show_list_ticket)
                } else {
                    holder.binding.imgLockRoomTicket.visibility = View.GONE
                    holder.binding.imgLockRoom.visibility = View.VISIBLE
                    holder.binding.imgLockRoom.setImageResource(R.mipmap.ic_lock_show_list)
                }
            } else {
                lockRoom.visibility = View.GONE
            }

            val flCallCost = holder.binding.flCallCost
            // Any exception from the flag lookup is swallowed, so an odd country code never stops
            // the rest of the row from binding; the flag is then cleared.
            try {

                val flag = holder.binding.flag
                flag.setImageResource(
                    AppConfig.getFlagResourceByCode(
                        liveBean.user_country.lowercase(
                            Locale.ROOT
                        )
                    )
                )
            } catch (e: Exception) {
                holder.binding.flag.setImageResource(0)
            }

            val vipRank = holder.binding.imgVipRank
            // An empty vip_rank hides the rank badge; any other value loads the "img" file path
            // from AppPreferences.
            if (!TextUtils.equals("", liveBean.vip_rank)) {
                vipRank.setVisibility(View.VISIBLE)
                GlideImageLoader.loadFitCenterAuto(
                    context,
                    AppPreferences.getRankFilePath(liveBean.vip_rank, "img"),
                    vipRank
                )
            } else {
                vipRank.setVisibility(View.GONE)
            }
            // The avatar is loaded only when user_logo is non-null.
            if (liveBean.user_logo != null) {
                GlideImageLoader.loadCenterCropUrl(
                    context,
                    liveBean.user_logo,
                    holder.binding.icon
                )
            }
            holder.binding.tvStatus.setText(context.resources.getString(R.string.text_Live))
            // When AppPreferences.isReady is true the cost text is blanked; otherwise it shows
            // ccuid_now.
            if (AppPreferences.isReady) {
                holder.binding.tvCallCost.setText("")
            } else {
                holder.binding.tvCallCost.setText(liveBean.ccuid_now)
            }

            // Rerun items override the defaults set above: a video status icon and the literal
            // text "Rerun". A locked rerun swaps in the white video lock image, and layoutRerun
            // appears only for unlocked reruns.
            if (liveBean.ui_sub_type == "live_vdo") {
                imgStatus.setImageResource(R.mipmap.ic_vdo_live)
                holder.binding.tvStatus.setText("Rerun")
                //vdo live
                if (TextUtils.equals("1", liveBean.room_type)) {
                    holder.binding.layoutLockRoom.visibility = View.VISIBLE
                    holder.binding.layoutRerun.visibility = View.GONE
                    holder.binding.imgLockRoom.setImageResource(R.mipmap.ic_vdo_live_lock_white)
                } else {
                    holder.binding.layoutLockRoom.visibility = View.GONE
                    holder.binding.layoutRerun.visibility = View.VISIBLE
                }
            } else {
                // Every other sub type gets the live icon and the live string, and the rerun
                // layout is hidden.
                imgStatus.setImageResource(R.drawable.ic_status_live)
                holder.binding.tvStatus.setText(context.resources.getString(R.string.text_Live))
                holder.binding.layoutRerun.visibility = View.GONE
            }
            // For live-room rows the cost frame is always visible and the coupon image always
            // hidden, whatever the item says.
            flCallCost.setVisibility(View.VISIBLE)
            holder.binding.imgCouponDense.setVisibility(View.GONE)
            val imgPk = holder.binding.imgPk
            if (liveBean.speak_language == "1") {
                holder.binding.imgSpeakEn.setVisibility(View.VISIBLE)
            } else {
                holder.binding.imgSpeakEn.setVisibility(View.GONE)
            }
            // When live_order_num is null, imgMdoll keeps its previous visibility. Otherwise the
            // number is parsed: "0" or a negative value shows it, and "3" hides it.
            if (liveBean.live_order_num != null) {
                val ordernum = liveBean.live_order_num.toInt()
                if (ordernum <= 0) {
                    holder.binding.imgMdoll.visibility = View.VISIBLE
                } else {
                    holder.binding.imgMdoll.visibility = View.GONE
                }
            }

            // The lambda captures the position from this bind, which is what onItemClick receives.
            holder.binding.root.setOnClickListener { v: View? ->
                if (currentListener != null) {
                    currentListener!!.onItemClick(position)

                }
            }
        } else if (holder is LiveGameViewHolder) {
            // 直播游戏列表入口
            if (typeEndLive.equals("LinearLayout")){
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = GravityCompat.START
                layoutParams.setMargins(
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context)
                )
                holder.binding.flagFrame.layoutParams = layoutParams
                holder.binding.flagFrame.requestLayout()
            }
            // Live-game rows use a fixed title and the live icon and show the description as
            // given, without the firstNonEmpty fallback. They do not touch the rating, flag, VIP
            // or lock views.
            holder.binding.tvStatus.setText(context.resources.getString(R.string.text_live_game_title))
            holder.binding.imgStatus.setImageResource(R.drawable.ic_status_live)
            holder.binding.sign.setText(liveBean.user_describe)
            holder.binding.imgCouponDense.setVisibility(View.GONE)
            holder.binding.name.setText(liveBean.user_name)
            GlideImageLoader.loadCenterCropUrl(context, liveBean.user_logo, holder.binding.icon)
            holder.binding.root.setOnClickListener { _ ->
                currentListener?.onItemClick(position)
            }
        } else if (holder is CallViewHolder) {
            // Call rows show the user's call prices and presence state, and their tap opens a
            // profile screen instead of calling the listener.
            UserDisplayUtils.setCrownIcon(holder.binding.imgVip, liveBean.is_vip)
            holder.binding.name.setText(liveBean.user_name)
            val userDescribe = UserDisplayUtils.firstNonEmpty(liveBean.user_describe, "")
            holder.binding.sign.setText(userDescribe)
            GlideImageLoader.loadCenterCropUrl(context, liveBean.user_logo, holder.binding.icon)

            if (TextUtils.equals("2", liveBean.is_vj)) {
                GlideImageLoader.loadFitCenterAuto(
                    context,
                    AppPreferences.getRatingStarImages((liveBean.rating_star).toInt()),
                    holder.binding.ratingStar
                )
                holder.binding.ratingStar.visibility = View.VISIBLE
            } else {
                holder.binding.ratingStar.visibility = View.GONE
            }
            Logger.log("country : " + liveBean.user_country)
            try {
                val flag = holder.binding.flag
                flag.setImageResource(
                    AppConfig.getFlagResourceByCode(
                        liveBean.user_country.lowercase(
                            Locale.ROOT
                        )
                    )
                )
            } catch (e: Exception) {
                holder.binding.flag.setImageResource(0)
            }
            // A null state is passed as "0" for the status text. The icon block below sets the
            // icon for states "1" to "4" and clears it otherwise.
            val user_status = UserDisplayUtils.getCallStatusText(context, liveBean.state ?: "0")
            holder.binding.tvStatus.setText(user_status)

            var mDenseStr = ""
            // Picks the price shown per minute from the call flags. With both voice and video "1",
            // or voice alone, it uses user_voice_gold and the 1:1 call icon; with video alone it
            // uses user_gold and the video icon. For example, user_voice_gold 30 gives "30/" plus
            // the minute string. With neither flag the text stays empty and the icon is cleared.
            if ((liveBean.is_user_call_voice == "1" && liveBean.is_user_call_vdo == "1")) {
                mDenseStr =
                    liveBean.user_voice_gold.toString() + "/" + context.resources.getString(R.string.text_minute)
                holder.binding.imgCouponDense.setImageResource(R.mipmap.ic_live_call_1_1)
            } else if (liveBean.is_user_call_vdo == "1") {
                mDenseStr =
                    liveBean.user_gold.toString() + "/" + context.resources.getString(R.string.text_minute)
                holder.binding.imgCouponDense.setImageResource(R.mipmap.ic_vdo_call_white_new)
            } else if (liveBean.is_user_call_voice == "1") {
                mDenseStr =
                    liveBean.user_voice_gold.toString() + "/" + context.resources.getString(R.string.text_minute)
                holder.binding.imgCouponDense.setImageResource(R.mipmap.ic_live_call_1_1)
            } else {
                holder.binding.imgCouponDense.setImageResource(0)
            }
            holder.binding.tvCallCost.setText(mDenseStr)

            // The cost frame is shown only when the system call hint is not 2, isReady is false,
            // the two call flags are not both "2", and user_voice_gold as text is not empty. For
            // example, video "2" with voice "1" still reaches the voice-gold check.
            if (AppPreferences.getSystemCallHint() != 2 && !AppPreferences.isReady) {
                if (liveBean.is_user_call_vdo != "2" || liveBean.is_user_call_voice != "2") {
                    if (!TextUtils.equals("", liveBean.user_voice_gold.toString())) holder.binding.flCallCost.visibility =
                        View.VISIBLE
                    else holder.binding.flCallCost.visibility = View.GONE
                } else holder.binding.flCallCost.visibility = View.GONE
            } else {
                holder.binding.flCallCost.visibility = View.GONE
            }
            // Maps state "1" to online, "2" to the inline icon, "3" to busy and "4" to offline.
            // Any other value, or null, clears the image.
            if (liveBean.state != null) {
                when (liveBean.state) {
                    "1" -> holder.binding.imgStatus.setImageResource(R.drawable.ic_status_online)
                    "2" -> holder.binding.imgStatus.setImageResource(R.drawable.ic_status_inline)
                    "3" -> holder.binding.imgStatus.setImageResource(R.drawable.ic_status_busy)
                    "4" -> holder.binding.imgStatus.setImageResource(R.drawable.ic_status_offline)
                    else -> holder.binding.imgStatus.setImageResource(0)
                }
            } else holder.binding.imgStatus.setImageResource(0)

            // This follows the same empty-string rule for vip_rank as the live-room branch.
            if (!TextUtils.equals("", liveBean.vip_rank)) {
                holder.binding.imgVipRank.setVisibility(View.VISIBLE)
                GlideImageLoader.loadFitCenterAuto(
                    context,
                    AppPreferences.getRankFilePath(liveBean.vip_rank, "img"),
                    holder.binding.imgVipRank
                )
            } else {
                holder.binding.imgVipRank.setVisibility(View.GONE)
            }
            if (liveBean.speak_language == "1") {
                holder.binding.imgSpeakEn.setVisibility(View.VISIBLE)
            } else {
                holder.binding.imgSpeakEn.setVisibility(View.GONE)
            }
            // Builds the profile intent with extras "uid", a "more" list and "position" 0. The
            // list holds one DataBean carrying user_id, unless user_id is empty or
            // "banner_native", in which case it is empty. FLAG_ACTIVITY_CLEAR_TOP is added before
            // the activity starts.
            holder.itemView.setOnClickListener { v: View? ->
                val intent = Intent(context, ProfileDetailPagerActivity::class.java)
                val list = ArrayList<HomeListBean.DataBean>()
                if (liveBean.user_id != "" && liveBean.user_id != "banner_native") {
                    val dataBean = HomeListBean.DataBean()
                    dataBean.user_id = liveBean.user_id
                    list.add(dataBean)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("uid", liveBean.user_id)
                intent.putExtra("more", list)
                intent.putExtra("position", 0)
                context.startActivity(intent)
            }
        } else if (holder is AdViewHolder) {

            if (typeEndLive.equals("LinearLayout")){
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = GravityCompat.START
                layoutParams.setMargins(
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context),
                    AppUtils.dpToPx(10,context)
                )
                holder.binding.flagFrame.layoutParams = layoutParams
                holder.binding.flagFrame.requestLayout()
            }

            // Ad rows hide the description and the main content, so only the native ad area of the
            // shared layout is visible.
            holder.binding.layoutSign.visibility = View.GONE
            holder.binding.conMain.visibility = View.GONE
            // The value is user_id parsed as an Int, or 0 when user_id is empty. It is the last
            // argument to showNativeAd, next to the ad unit id read from string resources.
            val gender: Int = if ((liveBean.user_id) != "") {
                liveBean.user_id.toInt()
            } else {
                0
            }
            // A new NativeAdsView is created on each bind and fills the nativeAdView inside
            // adsContentSquare.
            val nativeAdsView = NativeAdsView()
            nativeAdsView.showNativeAd(context,holder.binding.adsContentSquare.nativeAdView,context.getString(R.string.id_admob_native_end_live_and_end_call),gender )

        } else if (holder is BannerViewHolder) {
            Logger.log("homeListBean adapter item  " + getItemViewType(position))
            Logger.log("homeListBean adapter item ui_sub_type " + list.get(position).ui_sub_type)
            // With an empty dataBanner nothing in the row is changed, so it keeps the state it was
            // inflated or recycled with.
            if (liveBean.dataBanner.size > 0) {

                if (typeEndLive.equals("LinearLayout")){
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = GravityCompat.START
                    layoutParams.setMargins(
                        AppUtils.dpToPx(10,context),
                        AppUtils.dpToPx(10,context),
                        AppUtils.dpToPx(10,context),
                        AppUtils.dpToPx(10,context)
                    )
                    holder.binding.flagFrame.layoutParams = layoutParams
                    holder.binding.flagFrame.requestLayout()
                }

                holder.binding.banner.visibility = View.VISIBLE
                holder.binding.banner.setIndicator(CircleIndicator(context))
                holder.binding.banner.setVisibility(View.VISIBLE)
                holder.binding.conMain.visibility = View.GONE
                holder.binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                holder.binding.banner.setStartPosition(1)
                // The description starts with the first banner's name, and BannerPageListener
                // replaces it with the selected page's name as the user swipes.
                holder.binding.sign.setText(liveBean.dataBanner[0].name)
                // BannerAdapter2 gets this item's dataBanner list, so page indexes line up with
                // dataBanner indexes in the page listener and the click handler.
                holder.binding.banner.setAdapter(BannerAdapter2(liveBean.dataBanner))
                holder.binding.banner.addOnPageChangeListener(
                    BannerPageListener(
                        holder,
                        liveBean
                    )
                )
                // The banner library passes the tapped page index as position, and bindBannerClick
                // uses it to pick the entry from dataBanner.
                holder.binding.banner.setOnBannerListener(OnBannerListener<Any?> { data, position ->
                    bindBannerClick(liveBean, this, data, position)
                })
            }
        }
    }

    /**
     * Each view type inflates the same EndCallItemBinding without attaching it to the parent, as
     * RecyclerView requires. Only the holder class differs, and any unmatched type becomes a
     * LiveRoomViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeNative) {
            val binding = EndCallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AdViewHolder(binding)
        }
        if (viewType == viewTypeBanner) {
            val binding = EndCallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BannerViewHolder(binding)
        }
        if (viewType == viewTypeCall) {
            val binding = EndCallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CallViewHolder(binding)
        }
        if (viewType == viewTypeLiveGame) {
            val binding = EndCallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LiveGameViewHolder(binding)
        }
        val binding = EndCallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveRoomViewHolder(binding)
    }


    class AdViewHolder(val binding: app.binding.EndCallItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    /**
     * Holds the row's holder and its item so the row text can follow the selected page. Only
     * onPageSelected does work; the other two overrides are empty.
     */
    class BannerPageListener(
        private val holder: RecyclerView.ViewHolder?,
        private val endCallBean: LiveEndRoomBean.DataLive
    ) : OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Uses the selected page index into dataBanner and casts the stored holder to
         * BannerViewHolder to reach its binding. This listener is only created for banner rows.
         */
        override fun onPageSelected(position: Int) {
            val cust = endCallBean.dataBanner[position]
            val bannerHolder = holder as BannerViewHolder
            bannerHolder.binding.sign.setText(cust.name)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    class CallViewHolder(val binding: app.binding.EndCallItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    class LiveRoomViewHolder(val binding: app.binding.EndCallItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class BannerViewHolder(val binding: app.binding.EndCallItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LiveGameViewHolder(val binding: app.binding.EndCallItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Image adapter for the banner carousel; each page shows one small banner's img.
     */
    class BannerAdapter2(endCallBean: ArrayList<LiveEndRoomBean.DataLive.DataBannerSmall>) :
        BannerImageAdapter<LiveEndRoomBean.DataLive.DataBannerSmall?>(endCallBean) {
        override fun onBindView(
            holder: BannerImageHolder,
            data: LiveEndRoomBean.DataLive.DataBannerSmall?,
            position: Int,
            size: Int
        ) {
            // Each page loads data's img URL into the holder's image view with Glide. A null data
            // passes a null URL to Glide.
            if (holder != null) {
                val imageView = holder.imageView;
                if (imageView != null) {
                    Glide.with(imageView)
                        .load(data?.img)
                        .into(imageView)
                }
            }
        }
    }

    /** 点击 bannerSmall */
    private fun bindBannerClick(
        liveBean: LiveEndRoomBean.DataLive,
        adapter: LiveEndRoomAdapter,
        data: Any?,
        position: Int
    ) {
        // position is the page index from the banner library, used here to pick the tapped small
        // banner.
        val cust = liveBean.dataBanner[position]
        Logger.log("bannerData= " + cust.web_open_type)

        // Both wrappers forward a game id to currentListener through the private helpers below, so
        // banner actions reach the same listener as row taps.
        val onGameListener = BannerClickHandler.OnWebActionListener { gameId ->
            onGameClick(adapter, gameId)
        }
        val onGameDetailListener = BannerClickHandler.OnWebActionListener { gameId ->
            onGameDetailClick(adapter, gameId)
        }

        // Requests detail for this banner id with type "1". The runNext path opens the banner from
        // its own small-banner fields, and the listener path opens it with the fetched detail
        // data. Both share the same game callbacks.
        BannerClickHandler.requestBanner(
            bannerId = cust.banner_id, bannerType = "1",
            runNext = {
                adapter.openBannerSmall(cust, onGameListener, onGameDetailListener)
            },
            listener = { data ->
                adapter.openBannerDetail(cust, data, onGameListener, onGameDetailListener)
            }
        )
    }

    /**
     * Logs the id, then calls onGameClick on the adapter's listener. When there is no listener, it
     * does nothing.
     */
    private fun onGameClick(adapter: LiveEndRoomAdapter, gameId: String?) {
        Logger.log("onGameClick=> Game $gameId")
        adapter.currentListener?.onGameClick(gameId)
    }

    /**
     * Forwards the game id to the listener's onGameDetailClick, doing nothing when there is no
     * listener.
     */
    private fun onGameDetailClick(adapter: LiveEndRoomAdapter, gameId: String?) {
        adapter.currentListener?.onGameDetailClick(gameId)
    }

    /** 按 bannerSmall 自身数据跳转 */
    private fun openBannerSmall(
        bannerSmall: LiveEndRoomBean.DataLive.DataBannerSmall,
        onGame: BannerClickHandler.OnWebActionListener,
        onGameDetail: BannerClickHandler.OnWebActionListener
    ) {
        // Dispatches using only the small banner's fields, with no inner value and no openType.
        // The game wrapper is passed as onJoinRoom and the detail wrapper as onOpenSeatGift.
        BannerClickHandler.dispatchBannerClick(
            context = context,
            webOpenType = bannerSmall.web_open_type,
            gameId = bannerSmall.game_id,
            link = bannerSmall.link,
            title = bannerSmall.name,
            inner = null,
            onJoinRoom = onGame,
            onOpenSeatGift = onGameDetail,
            showLovePlaySdkIfAllowed = true
        )
    }

    /** 使用 banner 详情返回的 link/web_open_type 跳转，标题沿用 bannerSmall */
    private fun openBannerDetail(
        bannerSmall: LiveEndRoomBean.DataLive.DataBannerSmall,
        data: BannerDetailBean.Data,
        onGame: BannerClickHandler.OnWebActionListener,
        onGameDetail: BannerClickHandler.OnWebActionListener
    ) {
        // Unlike openBannerSmall, the open type, game id, link, inner value and openType all come
        // from the fetched detail. Only the title is taken from the small banner.
        BannerClickHandler.dispatchBannerClick(
            context = context,
            webOpenType = data.web_open_type,
            gameId = data.game_id,
            link = data.link,
            title = bannerSmall.name,
            inner = data.inner(),
            onJoinRoom = onGame,
            onOpenSeatGift = onGameDetail,
            showLovePlaySdkIfAllowed = true,
            openType = data.open_type
        )
    }
}
