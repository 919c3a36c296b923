/*
 * Renders the list shown after a live ends, which mixes user cards, native-ad cards and
 * small-banner carousels. getItemViewType picks a type code from each item's ui_sub_type,
 * onCreateViewHolder turns that code into a holder class, and onBindViewHolder branches on the
 * holder class and fills only that kind of row. Tapping a user card opens the profile pager
 * through openProfile. Banner taps go through BannerClickHandler, and game ids or links come back
 * out through gameClickListener.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppConfig
import app.binding.BannerSmallBinding
import app.binding.HomeUiItemBinding
import app.live.announce.NativeAdsView
import app.log.Logger
import app.util.BannerClickHandler
import app.util.GlideImageLoader
import app.util.UserDisplayUtils
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailPagerActivity
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.bean.LiveEndRoomBean
import com.telteto.vgame.data.AppPreferences
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

/**
 * Entries are declared nullable, but getItemViewType applies !! to each one, so every entry must
 * be non-null by the time RecyclerView asks for its type.
 */
class LiveEndAdapter( val items: MutableList<LiveEndRoomBean.DataLive?>, val context: Context,val listener: GameClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as the constructor listener and is only read inside banner click callbacks; setting
     * it to null makes those game and link actions do nothing.
     */
    var gameClickListener: GameClickListener? = listener
    /**
     * Type codes shared by getItemViewType and onCreateViewHolder; any ui_sub_type other than the
     * two banner strings falls to typeDefault, the user card.
     */
    var typeDefault = 0
    val typeBanner = 1
    val typeNative = 2

    override fun getItemCount(): Int {
        return  items.size
    }

    override fun getItemViewType(position: Int): Int {
        // String equals here is Kotlin's null-safe extension, so "banner_small" gives 1,
        // "banner_native" gives 2, and null or "" gives 0.
        return if (items[position]!!.ui_sub_type.equals("banner_small")) {
            typeBanner
        } else if (items[position]!!.ui_sub_type.equals("banner_native")) {
            typeNative
        } else {
            typeDefault
        }
    }
  /**
   * Each holder branch ends with a return, so only one kind of binding runs for a row.
   */
  override  fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val item = items[position]
      if (holder is UserViewHolder) {
          val user = items[position]
          // 设置皇冠图标
          UserDisplayUtils.setCrownIcon(holder.binding.imgVip, user?.is_vip)
          holder.binding.name.text =user?. user_name

          val desc = UserDisplayUtils.firstNonEmpty(user?.user_describe, "")

          holder.binding.sign.text = desc
          holder.binding.sign.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
          GlideImageLoader.loadCenterCropUrl( context, user?.user_logo, holder.binding.icon)

          //  评分
          if (TextUtils.equals("2", item?.is_vj)) {
              val starIndex = user?.rating_star!!.toInt()
              GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRatingStarImages(starIndex), holder.binding.ratingStar)
              holder.binding.ratingStar.visibility = View.VISIBLE
          } else {
              holder.binding.ratingStar.visibility = View.GONE
          }

          Logger.log("country : ${user?.user_country}")
          // A null country code throws at !! and is swallowed here. The flag image is then
          // cleared.
          try {
            holder.binding.flag.setImageResource(AppConfig.getFlagResourceByCode(user?.user_country?.lowercase()!!))

          } catch ( e: Exception) {
              holder.binding.flag.setImageResource(0)
          }
          // A null item or null state is passed as "0".
          val state_text = UserDisplayUtils.getCallStatusText(
              context,user?.state ?: "0")
          holder.binding.tvStatus.text = state_text
          var show_coin_text = ""
          // Branch order matters: when both flags are "1" the voice price and voice icon win over
          // video. For example, voice "1", video "1" and user_voice_gold "30" give "30/" plus the
          // per-minute string. With neither flag set, the text stays empty and the icon is
          // cleared.
          when {
              user?.is_user_call_voice == "1" && user?.is_user_call_vdo == "1" -> {

                  show_coin_text = "${ user?.user_voice_gold}/${context.resources.getString(R.string.text_minute)}"
                  holder.binding.imgCouponDense.setImageResource(R.mipmap.ic_live_call_1_1)
              }

              user?.is_user_call_vdo == "1" -> {

                  show_coin_text = "${ user?.user_gold}/${context.resources.getString(R.string.text_minute)}"
                  holder.binding.imgCouponDense.setImageResource(R.mipmap.ic_vdo_call_white_new)
              }

              user?.is_user_call_voice == "1" -> {
                  show_coin_text = "${user?.user_voice_gold}/${context.resources.getString(R.string.text_minute)}"
                  holder.binding.imgCouponDense.setImageResource(R.mipmap.ic_live_call_1_1)
              }

              else -> {
                  holder.binding.imgCouponDense.setImageResource(0)
              }
          }

          // audioCallRate
          holder.binding.tvCallCost.text = show_coin_text
          // The cost frame can only show when the system call hint is not 2 and
          // AppPreferences.isReady is false. It is hidden when both call flags are "2", and
          // otherwise shown unless the voice price text is empty.
          if (AppPreferences.getSystemCallHint() != 2 && !AppPreferences.isReady) {
              if (user?.is_user_call_vdo == "2" && user?.is_user_call_voice == "2") {
                  holder.binding.flCallCost.visibility = View.GONE
              } else {
                  // A null user_voice_gold interpolates as the text "null", which is not empty, so
                  // the frame stays visible in that case.
                  if(!TextUtils.equals("", "${user?.user_voice_gold}")) {
                      holder.binding.flCallCost.visibility = View.VISIBLE
                  } else {
                      holder.binding.flCallCost.visibility = View.GONE
                  }
              }
          }else{
              holder.binding.flCallCost.visibility = View.GONE
          }
          // A state other than "1" to "4" clears imgStatus.
          when (user?.state) {
              "1" -> holder.binding.imgStatus.setImageResource(R.drawable.ic_status_online)
              "2" -> holder.binding.imgStatus.setImageResource(R.drawable.ic_status_inline)
              "3" -> holder.binding.imgStatus.setImageResource(R.drawable.ic_status_busy)
              "4" -> holder.binding.imgStatus.setImageResource(R.drawable.ic_status_offline)
              else -> holder.binding.imgStatus.setImageResource(0)
          }

          // 显示用户等级（VIP rank）
          if (!TextUtils.equals("", user?.vip_rank)) {
              // 显示用户vip level
              holder.binding.imgVipRank.visibility = View.VISIBLE
              // Also reached when vip_rank is null, because TextUtils.equals of "" and null is
              // false.
              GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath( user?.vip_rank, "img"), holder.binding.imgVipRank)
          } else {
              holder.binding.imgVipRank.visibility = View.GONE
          }

          if (user?.speak_language == "1") {
              holder.binding.imgSpeakEn.visibility = View.VISIBLE
          } else {
              holder.binding.imgSpeakEn.visibility = View.GONE
          }
          // The listener captures this position's item at bind time; a later rebind of the holder
          // replaces it.
          holder.itemView.setOnClickListener { view ->
              openProfile(this,user!!, view)
          }
          return
      }

      if (holder is NativeAdViewHolder) {
          // Native-ad rows reuse the user-card layout, hiding its main block and showing the
          // embedded ad container instead.
          holder.binding.linearMain.visibility = View.GONE
          holder.binding.adsContentSquare.root.visibility = View.VISIBLE
          // An empty user_id maps to 0 and "123" maps to 123. A null id is not equal to "", so it
          // reaches the !! conversion instead of the 0 fallback.
          val id = if (item?.user_id != "") item?.user_id!!.toInt() else 0
          NativeAdsView().showNativeAd(
              context,
              holder.binding.adsContentSquare.adView,
              context.getString(R.string.id_admob_native_end_live_and_end_call),
              id                                       // 这里传进来要展示的信息ID
          )
          return
      }
      if (holder is BannerViewHolder) {
          Logger.log("homeListBean adapter item  ${getItemViewType(position)}")
          Logger.log("homeListBean adapter item ui_sub_type ${item?.ui_sub_type}")
          // Indicator, gravity and start page are set again on every bind of the carousel.
          holder.binding.banner.setIndicator(CircleIndicator(context))
          holder.binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
          holder.binding.banner.setStartPosition(1)
          // Shows the first banner's name before any page is selected; after that,
          // LiveBannerPageListener rewrites this label.
          holder.binding.tvName.text = item?.dataBanner?.get(0)?.name
          // dataBanner must be non-null here; the same list backs both the images and the
          // page-name lookups.
          holder.binding.banner.setAdapter(LiveBannerAdapter(item?.dataBanner!!))
          holder.binding.banner.addOnPageChangeListener(LiveBannerPageListener(holder, item!!))


          // The clicked banner is looked up by page position in dataBanner. runNext dispatches
          // with that banner's own fields and no inner data. The listener callback instead uses
          // the web_open_type, game_id, link, inner() and open_type of the bean it receives, but
          // keeps the local banner name as the title.
          holder.binding.banner.setOnBannerListener { data, postion ->
              val banner_info = item?.dataBanner?.get(postion)
              Logger.log("bannerData= ${banner_info!!.web_open_type}")

              BannerClickHandler.requestBanner(
                  banner_info.banner_id,
                  "1",
                  runNext = {
                      BannerClickHandler.dispatchBannerClick(
                          context,
                          webOpenType = banner_info.web_open_type,
                          gameId = banner_info.game_id,
                          link = banner_info.link,
                          title = banner_info.name,
                          inner = null,
                          onJoinRoom = { game_id ->
                              Logger.log("onGameClick=> Game $game_id")
                              gameClickListener?.onGameClick(game_id)
                          },
                          onOpenSeatGift = { link -> gameClickListener?.onLinkClick(link)},
                          showLovePlaySdkIfAllowed = true
                      )
                  },
                  listener = { bean ->
                      BannerClickHandler.dispatchBannerClick(
                          context,
                          webOpenType = bean.web_open_type,
                          gameId = bean.game_id,
                          link = bean.link,
                          title = banner_info.name,
                          inner = bean.inner(),
                          onJoinRoom = { game_id ->
                              Logger.log("onGameClick=> Game $game_id")
                              gameClickListener?.onGameClick(game_id)
                          },
                          onOpenSeatGift = { link -> gameClickListener?.onLinkClick(link) },
                          showLovePlaySdkIfAllowed = true,
                          openType = bean.open_type
                      )

                  }
              )
          }

      }
  }

    /**
     * Native-ad and user rows inflate the same binding; only the holder class differs, and that
     * class is what onBindViewHolder branches on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       if (viewType == typeNative){
           val binding = HomeUiItemBinding.inflate(LayoutInflater.from(parent.context),parent, false)
               return NativeAdViewHolder(binding)

       }else if(viewType == typeBanner){
           val binding = BannerSmallBinding.inflate(LayoutInflater.from(parent.context),parent, false)
           return BannerViewHolder(binding)
       }else{
           val binding = HomeUiItemBinding.inflate(LayoutInflater.from(parent.context),parent, false)
           return UserViewHolder(binding)
       }
    }


    /**
     * onGameClick receives the game id from a banner's join-room action, and onLinkClick receives
     * the link from its seat-gift action.
     */
    interface GameClickListener {
        fun onGameClick(gameId: String?)
        fun onLinkClick(link: String)
    }
    inner class BannerViewHolder(val binding: BannerSmallBinding) : RecyclerView.ViewHolder(binding.root)

    inner class NativeAdViewHolder(val binding: HomeUiItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class UserViewHolder(val binding: HomeUiItemBinding) : RecyclerView.ViewHolder(binding.root)
    companion object{
        /**
         * Starts the profile pager at index 0 with uid set. "more" holds one entry carrying the
         * user id, or is empty when user_id is "" or "banner_native". FLAG_ACTIVITY_CLEAR_TOP
         * brings back an existing instance of the pager from the back stack instead of stacking a
         * new one.
         */
        private fun openProfile(adapter: LiveEndAdapter, user: LiveEndRoomBean.DataLive, view: View) {
            val intent = Intent(adapter.context, ProfileDetailPagerActivity::class.java)
            val userList = java.util.ArrayList<HomeListBean.DataBean>()

            if (user.user_id != "" && user.user_id != "banner_native") {
                val data = HomeListBean.DataBean()
                data.user_id = user.user_id
                userList.add(data)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", user.user_id)
            intent.putExtra("more", userList)
            intent.putExtra("position", 0)

            adapter.context.startActivity(intent)

        }
    }

}
