/*
 * Hosts a ViewPager2 of short-video pages (live rooms, series episodes and list pages), built from
 * intent extras in initData or from paged network responses in onSuccess. Three lists move
 * together. playPlayFragments holds the pages the adapter serves, lockedFragments holds series
 * episodes kept back until a purchase or a watched ad reveals them, and dialogEpList holds
 * per-episode flags for the episode dialog. Page selection drives load-more requests, the dialog's
 * selected flag, a mission progress bar and an interstitial ad counter. EventBus events remove a
 * live room or jump to an episode, and swipe-to-refresh empties the lists and reloads.
 */
package com.telteto.vgame.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.log.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.bean.PlayPlayBean.DataPlayPlay
import com.telteto.vgame.bean.SeriesEpDataBean
import com.telteto.vgame.bean.SeriesEpDataBean.DataDetail
import com.telteto.vgame.bean.SeriesEpDataBean.DataForDialogListEp
import com.telteto.vgame.bean.SeriesEpDataBean.DataSeriesEp
import com.telteto.vgame.bean.SeriesEpDataBean.DataTag
import com.telteto.vgame.bean.SeriesEpDataBean.SeriesData
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.SeriesBottomDialog
import app.util.MissionProgressHelper
import app.util.ParamsBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.binding.ActivityPlayPlayMainBinding
import app.live2.PlayPlayListFragment2
import app.live2.PlayPlayLiveFragment
import app.live2.PlayPlaySeriesFragment

/**
 * Screen state lives in mutable fields shared by the page builders (initData and onSuccess), the
 * series callbacks and the page listener. The adapter reads playPlayFragments through this
 * instance on every call, so an existing adapter sees a replaced list object.
 */
class PlayPlayMainActivity : MvpActivity<ActivityPlayPlayMainBinding?>() {
    /**
     * True from a swipe-to-refresh until onSuccess or onFailed handles the reload. While it is
     * true, onPageSelected leaves dialogEpList alone, because the refresh has just emptied the
     * lists.
     */
    var loading: Boolean = false
    /**
     * Index into storyIdList of the next story owner to fetch. initData sets it one past the owner
     * passed in: with storyIdList [a, b, c] and other_user_id b it becomes 2, so the next story
     * load asks for c. Each story response adds one, and refresh resets it to 0.
     */
    var storyIndex: Int = 0
    /**
     * Page selected last time. onPageSelected reads it to clear the old dialog entry before
     * overwriting it with the new position. A series response sets it to the index of the episode
     * whose vid matches vid.
     */
    private var currentPosition = 0

    /**
     * Set from the series detail's link_url, or from urlMore for single-episode series pages,
     * whenever episodes are built.
     */
    var linkUrl: String? = null
    private var seriesData: SeriesData? = null

    /**
     * Built anew by each onGoEpisode tap that does not come from one of the fromMyPlayPlay
     * sources. A type 18 event dismisses it and drops the reference.
     */
    private var seriesDialog: SeriesBottomDialog? = null
    /**
     * interstitialAd is the ad ready to show, with callbacks attached by showFullScreenAd. An ad
     * that loads while this slot is taken waits in pendingInterstitialAd and is promoted when the
     * current ad is dismissed or fails to show.
     */
    private var interstitialAd: InterstitialAd? = null
    private var pendingInterstitialAd: InterstitialAd? = null

    /**
     * Counts selected series pages whose dialog entry is not locked, since the last dismissed
     * interstitial. It is compared against seriesAdInsert and reset to 0 on dismissal.
     */
    private var slidePageCounter: Int = 0

    /**
     * Set when the counter passes the threshold but no ad is loaded. The next ad that lands in the
     * empty slot is shown at once, and the flag is cleared.
     */
    private var pendingShowAd: Boolean = false

    /**
     * Assigned in initData before any ad can be shown, because the ad show calls take an Activity.
     */
    private lateinit var mActivity: Activity

    /**
     * Replaced with a new instance each time setupViewPager runs.
     */
    var adapter: PlayPlayPagerAdapter? = null

    /**
     * Page opened first outside series mode, taken from the position extra. Refresh sets it to 0.
     */
    var startPosition: Int = 0
    /**
     * Mirrors currentPosition after each page selection.
     */
    var pageIndex: Int = 0

    /**
     * Every bean received so far, in arrival order: the intent extra first, then each list
     * response appended. In playplay_list mode, onPageSelected indexes it by page position.
     */
    var playPlayBeans: List<DataPlayPlay> = ArrayList()

    /**
     * Episodes from the series_data extra. It is empty when the extra is missing or has no ep
     * list, and in that case initData requests the episodes from the server.
     */
    private var listDataSeries: List<DataSeriesEp> = ArrayList()

    /**
     * Pages served by the adapter, in display order. Adapter positions are indexes into this list.
     */
    var playPlayFragments: ArrayList<Fragment> = ArrayList()

    /**
     * Series episode pages that are built but not yet shown, in episode order.
     * showNextLockedFragment moves them from the front of this list into playPlayFragments.
     */
    private var lockedFragments: ArrayList<Fragment> = ArrayList()

    // Số tập đã mua nhưng chưa mở khóa được giữ trong danh sách chính trước khi chuyển sang kho khóa
    private val lockedCountLimit = 1

    /**
     * Endpoint for the paged list. onSuccess recognises its responses by comparing the request url
     * with this value. An absent extra becomes the text "null" through toString, which is not
     * empty, so it passes the url != "" checks.
     */
    var url: String = ""
    var urlMore: String = ""
    /**
     * Server page token sent with list requests. After a refresh it is "0", which makes onSuccess
     * rebuild the adapter; otherwise it is replaced by the page value that each non-story response
     * returns.
     */
    var page: String = ""
    var type: String = ""
    var typeId: String = ""
    var isBuy: String = ""
    var otherUserId: String = ""
    /**
     * Source screen. It selects the routing in onGoEpisode, turns on owner-by-owner loading for
     * fromStory, and turns off refresh and load-more for fromShareChat. When it is non-empty it is
     * passed to fragments in place of "mainplayplay". An absent extra becomes "null", which counts
     * as non-empty.
     */
    var from: String = ""
    /**
     * The value "playplay_serie_list" puts the screen in series mode. Pages then come from one
     * series' episode list, startPosition is not applied, dialog flags and ad counting run on page
     * change, and list load-more is skipped.
     */
    var uiSubType: String = "" // playplay_serie_list
    /**
     * vid of the episode to open in series mode. It is sent to list_data_series_ep and matched
     * against the response's episodes to choose currentPosition.
     */
    var vid: String = ""
    var pageCount: Int = 2

    /**
     * Page index as text, from pos_watch. When present it overrides startPosition in
     * setupViewPager. The "null" check covers an absent extra that toString converted.
     */
    var posWatch: String = ""

    /**
     * Owner ids for story mode. They are loaded one owner per request, in list order, starting at
     * storyIndex.
     */
    var storyIdList: List<String>? = ArrayList()

    /**
     * Preference values are read once, when the activity is created. adInterval is adInsertCount
     * minus 2, so an insert count of 5 gives 3, and refresh recomputes it from the same stored
     * count.
     */
    private var adInsertCount = AppPreferences.getCpAdmobBannerInsert().toInt()
    private var adInterval: Int = adInsertCount - 2
    private var adBannerCount = AppPreferences.getCpAdmobBannerOpen()

    /**
     * One entry per series episode page built, in build order. Each entry holds the selected,
     * locked and lock-icon flags that the episode dialog shows. The callbacks index it by dialog
     * position, and the dialog receives this same list object.
     */
    private var dialogEpList: ArrayList<DataForDialogListEp> = ArrayList()

    /**
     * Tags shown by the episode dialog. setPlaySeriesFragmentCallback clears and refills it on
     * every call, so it holds the tags of the series wired most recently.
     */
    var tagList: MutableList<String> = ArrayList()

    /**
     * Auto-buy checkbox state. It is read from preferences in initData, written back by
     * onAutoBuyChecked, and reported to each series fragment through its callback.
     */
    private var isAutoBuyChecked: Boolean = true

    // Trạng thái "tự động mua" chỉ được áp dụng cho lần mua đầu tiên
    private var autoBuyPending = true

    /**
     * Page-change threshold for the series interstitial; values below 1 turn it off. With 3, the
     * ad is due on the fourth counted page change.
     */
    private var seriesAdInsert: Int = AppPreferences.getCpAdmobBannerSeriesInsert().toInt()

    // vid của các video đã mở khóa, trả về màn hình trước khi đóng
    private val updatedVids: MutableSet<String> = LinkedHashSet()

    override fun getViewBinding(): ActivityPlayPlayMainBinding {
        return ActivityPlayPlayMainBinding.inflate(layoutInflater)
    }

    /**
     * Shows the interstitial once slidePageCounter exceeds seriesAdInsert. If no ad is ready, it
     * arms pendingShowAd and starts a load instead. The counter is reset only on dismissal, so
     * while no ad has shown, each further counted page change repeats this check.
     */
    private fun checkToShowFullScreenAds() {
        Logger.log("pp main checkToShowFullScreenAds slidePageCounter=" + slidePageCounter + " " + seriesAdInsert)
        if (1 <= seriesAdInsert && seriesAdInsert < slidePageCounter) {
            if (interstitialAd != null) {
                interstitialAd!!.show(mActivity)
            } else {
                pendingShowAd = true
                initFullScreenAds()
            }
        }
    }

    /**
     * Starts loading one interstitial when both ad preferences equal 1. A loaded ad fills the
     * empty slot, gets its callbacks, and is shown at once if a show is pending; if the slot is
     * taken, the ad becomes the spare. A failed load is only logged, so nothing loads again until
     * the next call.
     */
    private fun initFullScreenAds() {
        if (AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsHomeTrend() == 1) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                mContext,
                getString(R.string.id_admob_interstitial_ep),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        Logger.log("pp main initFullScreenAds onAdFailedToLoad error=" + error)
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)
                        Logger.log("pp main initFullScreenAds onAdLoaded")
                        // This slot test makes the preload started in onAdShowedFullScreenContent
                        // land as the spare, because the ad on screen still occupies
                        // interstitialAd at that point.
                        if (interstitialAd == null) {
                            interstitialAd = ad
                            showFullScreenAd()
                            if (pendingShowAd) {
                                pendingShowAd = false
                                ad.show(mActivity)
                            }
                        } else {
                            Logger.log("pp main save to ads tmp")
                            pendingInterstitialAd = ad
                        }
                    }
                })
        }
    }

    /**
     * Despite its name, this method only attaches the full-screen callbacks to the current ad and
     * shows nothing; a null ad is left alone. The callbacks keep one ad ready: showing starts a
     * preload of the next ad, and dismissal or failure promotes the spare into the slot and
     * attaches callbacks to it.
     */
    private fun showFullScreenAd() {
        if (interstitialAd != null) {
            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Logger.log("pp main FullScreenContentCallback onAdClicked")
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Logger.log("pp main FullScreenContentCallback onAdDismissedFullScreenContent slidePageCounter=" + slidePageCounter)
                    // Promotes the spare, which may be null, and attaches callbacks to it before
                    // pendingInterstitialAd is cleared. If no spare arrived, the slot becomes
                    // empty, and the next threshold hit arms pendingShowAd.
                    interstitialAd = pendingInterstitialAd
                    showFullScreenAd()
                    pendingInterstitialAd = null

                    // Restarts the count, so the next ad waits for another seriesAdInsert + 1
                    // counted page changes.
                    slidePageCounter = 0
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)
                    Logger.log("pp main FullScreenContentCallback onAdFailedToShowFullScreenContent error=$error")
                    // The failed ad is replaced by the spare, if any, before reloading.
                    interstitialAd = pendingInterstitialAd
                    showFullScreenAd()
                    pendingInterstitialAd = null
                    // The reload fills the slot when the spare was null; otherwise it lands as a
                    // new spare.
                    initFullScreenAds()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Logger.log("pp main FullScreenContentCallback onAdImpression")
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Logger.log("pp main FullScreenContentCallback onAdShowedFullScreenContent slidePageCounter=" + slidePageCounter)
                    // Preloads the next ad while this one is on screen. Because interstitialAd is
                    // still set, the new ad becomes the spare.
                    initFullScreenAds()
                }
            }
        }
    }

    // Chuyển 1 Fragment từ kho khóa sang danh sách chính
    fun showNextLockedFragment() {
        // Reveals held-back pages one at a time and keeps going through episodes that need no
        // purchase. It recurses while the moved page's entry is unlocked or has its lock icon
        // cleared, and stops at the first locked entry still showing the icon, or when the store
        // is empty. Example: with a store of 3 where the first two entries are unlocked and the
        // third is locked with its icon, all three pages move.
        if (lockedFragments.size > 0) {
            // Held-back pages follow the shown pages in episode order. Their entries are the last
            // ones in dialogEpList, so the first one sits at its size minus the store size.
            val currentPositionInList = playPlayFragments.size
            val dialogIndex = dialogEpList.size - lockedFragments.size

            // 1. Thêm vào danh sách chính
            playPlayFragments.add(lockedFragments[0])

            // 2. Xóa khỏi kho khóa
            lockedFragments.removeAt(0)

            // 3. Báo Adapter vẽ thêm
            adapter?.notifyItemInserted(currentPositionInList)

            Logger.log("pp main - add new locked fragment at [$currentPositionInList]")
            // dialogIndex was computed before removeAt, so these flags belong to the page just
            // moved.
            val isLocked = dialogEpList[dialogIndex].isLocked
            val isUseLockIcon = dialogEpList[dialogIndex].isUseLockIcon
            Logger.log("pp main - added new ep isLocked=$isLocked , isUseLockIcon=$isUseLockIcon")
            // Equivalent to !isLocked || !isUseLockIcon.
            if (!isLocked || (isLocked && !isUseLockIcon)) {
                Logger.log("pp main - call move1FragmentToShow() again")
                showNextLockedFragment()
            }
        }
    }

    /**
     * Rebuilds tagList from the series detail and gives a series page its callback.
     * seriesEpDataBean is the series this page belongs to, and collbackPosition is the episode's
     * index in that series' ep list; single-episode pages pass a one-episode series and 0. The
     * callback combines per-page data (vid, cover, title) with activity state (seriesData, the
     * auto-buy flags and dialogEpList).
     */
    fun setPlaySeriesFragmentCallback(
        playPlaySeriesFragment: PlayPlaySeriesFragment,
        seriesEpDataBean: SeriesData,
        collbackPosition: Int,
    ) {
        tagList.clear()

        Logger.log("setPlayPlaySeriesFragmentCallback " + seriesEpDataBean.detail.video_tag)
        // video_tag holds a JSON object, and an empty string skips parsing. Tags equal to "" are
        // left out, so the list keeps the order tagOne, tagTwo, tagThree with blanks dropped.
        if (seriesEpDataBean.detail.video_tag != "") {
            val dataTag = Gson().fromJson(
                seriesEpDataBean.detail.video_tag.toString(),
                DataTag::class.java
            )
            if (dataTag.tagOne != "") {
                tagList.add(dataTag.tagOne!!)
            }
            if (dataTag.tagTwo != "") {
                tagList.add(dataTag.tagTwo!!)
            }
            if (dataTag.tagThree != "") {
                tagList.add(dataTag.tagThree!!)
            }
        }

        playPlaySeriesFragment.setCallback(object : PlayPlaySeriesFragment.SeriesCallback {
            // Advances one page when playback ends, unless the current page is the adapter's last.
            // Held-back episodes cannot be reached this way until they are revealed.
            override fun onPlaybackFinished() {
                Logger.log("pp main - callback.onPlayDone()")
                val viewPager = binding!!.viewPager2View
                if (viewPager.currentItem < playPlayFragments.size - 1) {
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }

            // Receives a dialog index; the log calls this a buy success. Clearing the lock icon
            // lets showNextLockedFragment pass that entry. The first selection made while auto-buy
            // is checked also ends the first-purchase window that isAutoBuyFirst reports.
            override fun onEpisodeSelected(position: Int) {
                Logger.log("pp main - callback.onBuySuccess(position=$position)")
                dialogEpList[position].isUseLockIcon = false

                if (autoBuyPending && this@PlayPlayMainActivity.isAutoBuyChecked) {
                    autoBuyPending = false
                }

                showNextLockedFragment()
            }

            override fun setScreenLocked(isScreenLocked: Boolean) {
                binding!!.viewPager2View.setUserInputEnabled(!isScreenLocked)
            }

            override fun isAutoBuyFirst(): Boolean {
                return this@PlayPlayMainActivity.autoBuyPending
            }

            // Returns the detail of the activity's seriesData, not of the seriesEpDataBean
            // argument given to this method.
            override fun getDataDetail(): DataDetail? {
                return seriesData?.detail
            }

            override fun isAutoBuyChecked(): Boolean {
                return this@PlayPlayMainActivity.isAutoBuyChecked
            }

            override fun onGoEpisode() {
                Logger.log("onClickBottomSeriesDialog() " + tagList)

                // The three fromMyPlayPlay sources open a series screen at this page's episode
                // instead of the dialog. The two Plus sources also finish this screen after
                // starting the new one.
                if (this@PlayPlayMainActivity.from == "fromMyPlayPlay" ||
                    this@PlayPlayMainActivity.from == "fromMyPlayPlayPlus" ||
                    this@PlayPlayMainActivity.from == "fromMyPlayPlayPlusHistory"
                ) {
                    Logger.log("open a pp series main")
                    val ppSeriesMain = Intent(
                        this@PlayPlayMainActivity,
                        PlayPlaySeriesMainActivity::class.java
                    )
                    ppSeriesMain.putExtra("vid", seriesEpDataBean.ep[collbackPosition].vid)
                    ppSeriesMain.putExtra(
                        "img",
                        seriesEpDataBean.detail.path_cover_img_mobile
                    )
                    ppSeriesMain.putExtra(
                        "from",
                        this@PlayPlayMainActivity.from
                    )
                    startActivity(ppSeriesMain)
                    if (this@PlayPlayMainActivity.from == "fromMyPlayPlayPlus" ||
                        this@PlayPlayMainActivity.from == "fromMyPlayPlayPlusHistory"
                    ) {
                        Logger.log("close a pp main")
                        finish()
                    }
                } else {
                    Logger.log("open series bottom dialog")
                    // A new dialog is built each time and given the shared dialogEpList object, so
                    // flag changes the callbacks make later reach the list it shows. Its bundle
                    // carries tagList as the most recent setPlaySeriesFragmentCallback call left
                    // it.
                    seriesDialog =
                        SeriesBottomDialog(mContext, dialogEpList)
                    val bundle = Bundle()
                    bundle.putString("img", seriesEpDataBean.detail.path_cover_img_mobile)
                    bundle.putString("des", seriesEpDataBean.detail.video_des)
                    bundle.putString("title", seriesEpDataBean.detail.video_title)
                    bundle.putString("size", dialogEpList.size.toString())
                    bundle.putString("vid", seriesEpDataBean.ep[collbackPosition].vid)
                    bundle.putString("ep_state", seriesEpDataBean.detail.ep_state)
                    bundle.putString("cnt_ep", seriesEpDataBean.detail.cnt_ep.toString())
                    bundle.putParcelableArrayList(
                        "tagseries",
                        tagList as ArrayList<out Parcelable?>
                    )
                    bundle.putString("from", "mainplayplay")

                    seriesDialog!!.setArguments(bundle)
                    if (!seriesDialog!!.isVisible()) {
                        seriesDialog!!.show(
                            this@PlayPlayMainActivity.getSupportFragmentManager(),
                            "pp_main"
                        )
                    }

                    seriesDialog!!.setListener(
                        PlayPlayMainActivityListener(this@PlayPlayMainActivity)
                    )
                }
            }

            // Keeps the in-memory flag and the stored preference in step, so the next screen reads
            // the same choice in initData.
            override fun onAutoBuyChecked(isChecked: Boolean) {
                this@PlayPlayMainActivity.isAutoBuyChecked = isChecked
                AppPreferences.setCpIsCheckedAutoBuySeries(isChecked)
            }

            // Adds one to the per-day ad count, which the detail holds as text. A null or
            // non-numeric value counts as 0, so "2" becomes "3" and "abc" becomes "1"; nothing
            // changes when seriesData or its detail is null. The watched episode's lock icon is
            // then cleared, and held-back pages are revealed as after a purchase.
            override fun onWatchedAds(position: Int) {
                Logger.log("a pp main onWatchedAds() ad_watch_perday=" + seriesData?.detail?.ad_watch_perday)
                val currentValue = try {
                    (seriesData?.detail?.ad_watch_perday)?.toInt() ?: 0
                } catch (_: Exception) {
                    0
                }
                seriesData?.detail?.ad_watch_perday = (currentValue + 1).toString()
                Logger.log("a pp main onWatchedAds() ad_watch_perday=" + seriesData?.detail?.ad_watch_perday)

                // Gỡ bỏ icon ổ khóa của tập phim tại vị trí vừa xem quảng cáo
                dialogEpList[position].isUseLockIcon = false

                showNextLockedFragment()
            }
        })
    }

    /**
     * Fetches the first batch again after swipe-to-refresh. Outside series mode it posts to url
     * with the stored filters, skipping empty ones; for stories it asks for the first 5 items of
     * storyIdList[storyIndex], which refresh has reset to 0. In series mode it reloads the episode
     * list for vid. onSuccess rebuilds the lists from the response.
     */
    private fun refreshData() {
        Logger.log("test refresh $uiSubType")
        val params = ParamsBuilder.getBaseParams()
        if (type != "") {
            params!!.put("type", type)
        }
        if (typeId != "") {
            params!!.put("type_id", typeId)
        }
        if (isBuy != "") {
            params!!.put("is_buy", isBuy)
        }
        if (otherUserId != "") {
            params!!.put("other_user_id", otherUserId)
        }
        // page is "0" here, because the refresh listener sets it before calling this method.
        params!!.put("ref_account", UserPreferences.getCpRefAcc())
        params.put("page", page.toString())

        if (uiSubType != "playplay_serie_list") {
            if (url != "") {
                if (from == "fromStory") {
                    // With no story ids, other_user_id keeps the value set from the filters above.
                    if ((storyIdList?.size ?: 0) > 0) {
                        params.put("other_user_id", storyIdList?.get(storyIndex))
                    }
                    params.put("page", "0")
                    params.put("limit", "5")
                    params.put("is_buy", "")
                }
                mPresenter.loadNetData(url, params, PlayPlayBean::class.java, false)
            }
        } else {
            val params1 = ParamsBuilder.getBaseParams()
            if (vid != "") {
                params1!!.put("vid", vid)
            }
            params1!!.put("ref_account", UserPreferences.getCpRefAcc())
            params1.put("page", "0")
            mPresenter.loadNetData(
                UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep",
                params1, SeriesEpDataBean::class.java, false
            )
        }
    }

    /**
     * Builds the pages from intent extras, then attaches the adapter. The EventBus guard prevents
     * a second registration, mActivity is set before any loaded ad could be shown, and the
     * auto-buy choice is loaded before the fragments are built. The page listener is registered
     * once here; later adapters created by setupViewPager reuse it.
     */
    override fun initData(state: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mActivity = this

        initFullScreenAds()
        setupPageChangeListener()

        // Đọc trạng thái checkbox lần cuối người dùng tick
        isAutoBuyChecked = AppPreferences.getCpIsCheckedAutoBuySeries()

        if (getIntent().getExtras() != null) {
            Logger.log("testData " + (getIntent().getExtras() != null) + "}")

            // The typed getParcelableArrayListExtra overload exists from API 33; older releases
            // use the untyped one.
            val beans = if (Build.VERSION.SDK_INT >= 33) {
                getIntent().getParcelableArrayListExtra(
                    "vdo",
                    DataPlayPlay::class.java
                )
            } else {
                getIntent().getParcelableArrayListExtra<DataPlayPlay>("vdo")
            }
            if (beans != null) playPlayBeans = beans

            val bean = getIntent().getStringExtra("series_data")
            // Gson returns null for a null string. Without the series_data extra, seriesData stays
            // null and listDataSeries stays empty.
            seriesData = Gson().fromJson(
                bean,
                SeriesData::class.java
            )
            if (seriesData != null) {
                if (seriesData!!.ep != null) {
                    Logger.log("pp main act - put seriesEpDataBean.ep to listDataSeries")
                    listDataSeries = seriesData!!.ep
                }
            }

            // String extras read with ?: "" default to empty, while those converted with toString
            // become "null" when absent. Checks elsewhere compare against "" or "null" to match.
            startPosition = getIntent().getIntExtra("position", 0)
            url = (getIntent().getStringExtra("url") as String?).toString()
            page = (getIntent().getStringExtra("page") as String?).toString()
            type = getIntent().getStringExtra("type") ?: ""
            typeId = getIntent().getStringExtra("type_id_my_pp") ?: ""
            uiSubType =
                (getIntent().getStringExtra("ui_sub_type") as String?).toString()
            isBuy = getIntent().getStringExtra("is_buy") ?: ""
            otherUserId = getIntent().getStringExtra("other_user_id") ?: ""
            from = (getIntent().getStringExtra("from") as String?).toString()
            storyIdList = getIntent().getStringArrayListExtra("list_id_story")
            vid = (getIntent().getStringExtra("vid") as String?).toString()
            posWatch = (getIntent().getStringExtra("pos_watch") as String?).toString()
            urlMore = (getIntent().getStringExtra("url_more") as String?).toString()

            // Sets storyIndex one past the position of the current owner. If the owner is not in
            // the list, storyIndex stays 0, so the first story load starts at the head of the
            // list.
            if (storyIdList != null) {
                if (storyIdList!!.size > 0) {
                    for (i in storyIdList!!.indices) {
                        if (storyIdList?.get(i) == otherUserId) {
                            storyIndex = i + 1
                            break
                        }
                    }
                }
            }

            if (uiSubType == "playplay_serie_list") {
                Logger.log("uiSubType == playplay_serie_list")
                Logger.log("listDataSeries " + listDataSeries.size)
                // Builds one page and one dialog entry per episode. cntUnlockedEp counts bought
                // episodes that are not yet unlocked, and once it exceeds lockedCountLimit, this
                // page and every later one go to the store, because the count never drops.
                // Example: with ep0 bought and locked, ep1 not bought, ep2 bought and locked and
                // ep3 free, ep0 and ep1 are shown, and ep2 and ep3 are held back.
                if (listDataSeries.size > 0) {
                    var cntUnlockedEp = 0
                    for (i in listDataSeries.indices) {
                        // An episode number that is null, empty or "0" is passed on as "0".
                        val epNumberTmp =
                            if (listDataSeries[i].ep_number != null && listDataSeries[i].ep_number != "" &&
                                listDataSeries[i].ep_number != "0"
                            ) listDataSeries[i].ep_number!! else "0"
                        val ref_vid = listDataSeries[i].ref_vid ?: ""
                        val dataEpType =
                            DataForDialogListEp.dataEpType(epNumberTmp, ref_vid)
                        Logger.log("pp main - initData if(ui=pp_series_list) dataBean is_unlock=" + listDataSeries[i].is_unlock)
                        val isBuy: Boolean = listDataSeries[i].is_buy == "1"
                        // Nếu is_unlock != 1 (null, 0, 2) thì hiện icon ổ khóa trên Dialog
                        val isUnlock =
                            (listDataSeries[i].is_unlock == null || listDataSeries[i].is_unlock != 1)
                        if (isBuy && isUnlock) {
                            cntUnlockedEp++
                        }
                        linkUrl = seriesData?.detail?.link_url
                        val dataEp =
                            DataForDialogListEp(dataEpType, false, isBuy, isUnlock)

                        dialogEpList.add(dataEp)

                        val fragment: PlayPlaySeriesFragment
                        if (from != "") {
                            fragment = PlayPlaySeriesFragment.newInstance(
                                listDataSeries[i],
                                seriesData?.detail?.cnt_ep ?: 0,
                                seriesData?.detail?.link_url ?: "",
                                seriesData?.detail?.video_title ?: "",
                                i,
                                from,
                                seriesData?.detail?.ep_state ?: ""
                            )
                        } else {
                            fragment = PlayPlaySeriesFragment.newInstance(
                                listDataSeries[i],
                                seriesData?.detail?.cnt_ep ?: 0,
                                seriesData?.detail?.link_url ?: "",
                                seriesData?.detail?.video_title ?: "",
                                i,
                                "mainplayplay",
                                seriesData?.detail?.ep_state ?: ""
                            )
                        }

                        // seriesData!! holds here, because listDataSeries has items only when
                        // seriesData was parsed.
                        setPlaySeriesFragmentCallback(
                            fragment,
                            seriesData!!,
                            i
                        )

                        if (cntUnlockedEp > lockedCountLimit) {
                            lockedFragments.add(fragment)
                        } else {
                            playPlayFragments.add(fragment)
                        }
                    }
                } else {
                    // With no episodes in the extras, this asks the server for the series list.
                    // onSuccess builds the pages, so the adapter set up below starts empty.
                    val params = ParamsBuilder.getBaseParams()
                    if (vid != "") {
                        params!!.put("vid", vid)
                    }
                    params!!.put("ref_account", UserPreferences.getCpRefAcc())
                    params.put("page", page.toString())
                    mPresenter.loadNetData(
                        UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep",
                        params, SeriesEpDataBean::class.java, false
                    )
                }
            } else {
                // Mixed list from the vdo extra: one page per bean, chosen by ui_sub_type, and
                // beans of other types produce no page. Series items here count
                // bought-and-not-unlocked using the string is_unlock, and follow the same
                // held-back rule as series mode.
                var cntUnlockedEp = 0
                for (i in playPlayBeans.indices) {
                    if (playPlayBeans[i].ui_sub_type == "playplay_live") {
                        val playPlayFragment =
                            PlayPlayLiveFragment.newInstance(playPlayBeans[i], i)
                        playPlayFragments.add(playPlayFragment)
                    } else if (playPlayBeans[i].ui_sub_type == "playplay_serie_list") {
                        Logger.log("pp main - initData if(else) dataBean is_unlock=" + playPlayBeans[i].is_unlock)
                        val isBuy: Boolean = playPlayBeans[i].is_buy == "1"
                        val isUnlock = playPlayBeans[i].is_unlock == "1"
                        if (isBuy && !isUnlock) {
                            cntUnlockedEp++
                        }
                        val dataEpType =
                            DataForDialogListEp.dataEpType("0", "")
                        linkUrl = urlMore
                        val dataEp =
                            DataForDialogListEp(dataEpType, false, isBuy, !isUnlock)
                        dialogEpList.add(dataEp)

                        // Wraps the bean as a one-episode series so the series fragment can play
                        // it. Fields the bean lacks are passed as null, and video_title,
                        // video_caption, video_des and path_cover_img_mobile must be non-null,
                        // because !! throws otherwise.
                        val playPlayEp = DataSeriesEp(
                            playPlayBeans[i].useridx_owner,
                            null,
                            null,
                            playPlayBeans[i].vid,
                            null,
                            null,
                            null,
                            null,
                            playPlayBeans[i].video_duration,
                            playPlayBeans[i].video_title,
                            playPlayBeans[i].video_caption,
                            null,
                            playPlayBeans[i].use_coins,
                            null,
                            playPlayBeans[i].cnt_view_num,
                            null,
                            playPlayBeans[i].cnt_like,
                            null,
                            playPlayBeans[i].cnt_favorite,
                            null,
                            playPlayBeans[i].cnt_buy,
                            playPlayBeans[i].is_buy,
                            playPlayBeans[i].cnt_share_to_chat,
                            null,
                            "0",
                            playPlayBeans[i].video_mobile,
                            playPlayBeans[i].path_cover_img_mobile,
                            null,
                            playPlayBeans[i].video_like_state.toString(),
                            playPlayBeans[i].ui_sub_type,
                            playPlayBeans[i].video_favorite_state,
                            playPlayBeans[i].is_unlock?.toInt(),
                            null,
                            null,
                            null,
                            null,
                            playPlayBeans[i].time_countdown_save_watch ?: 0
                        )

                        // Gói seriesData giả lập cho 1 tập
                        val singleSeriesData = SeriesData(
                            DataDetail(
                                0,
                                playPlayBeans[i].ep_state ?: "",
                                playPlayBeans[i].cnt_view_num_sum ?: 0,
                                playPlayBeans[i].last_ep ?: "",
                                playPlayBeans[i].video_title!!,
                                playPlayBeans[i].video_caption!!,
                                playPlayBeans[i].video_des!!,
                                playPlayBeans[i].path_cover_img_mobile!!,
                                "",
                                null,
                                null,
                                null,
                                ""
                            ),
                            mutableListOf(playPlayEp)
                        )

                        // dialogEpList.size - 1 is the index of the entry just added, so the
                        // page's callbacks address its own dialog entry.
                        val playPlaySeriesFragment: PlayPlaySeriesFragment
                        if (from != "") {
                            playPlaySeriesFragment =
                                PlayPlaySeriesFragment.newInstance(
                                    playPlayEp,
                                    0,
                                    "",
                                    playPlayBeans[i].video_title!!,
                                    dialogEpList.size - 1,
                                    from,
                                    playPlayBeans[i].ep_state ?: ""
                                )
                        } else {
                            playPlaySeriesFragment =
                                PlayPlaySeriesFragment.newInstance(
                                    playPlayEp,
                                    0,
                                    "",
                                    playPlayBeans[i].video_title!!,
                                    dialogEpList.size - 1,
                                    "mainplayplay",
                                    playPlayBeans[i].ep_state ?: ""
                                )
                        }
                        Logger.log("pp_main set new data bean for ui:playplay_live")
                        // Passes 0 as the episode index, because the wrapper series has one
                        // episode.
                        setPlaySeriesFragmentCallback(
                            playPlaySeriesFragment,
                            singleSeriesData,
                            0
                        )

                        if (cntUnlockedEp > lockedCountLimit) {
                            lockedFragments.add(playPlaySeriesFragment)
                        } else {
                            playPlayFragments.add(playPlaySeriesFragment)
                        }
                    } else if (playPlayBeans[i].ui_sub_type == "playplay_list") {
                        val listPlayPlayFragment: PlayPlayListFragment2

                        if (from != "") {
                            listPlayPlayFragment =
                                PlayPlayListFragment2.newInstance(playPlayBeans[i], i, from)
                        } else {
                            listPlayPlayFragment =
                                PlayPlayListFragment2.newInstance(playPlayBeans[i], i, "mainplayplay")
                        }

                        playPlayFragments.add(listPlayPlayFragment)

                        // Follow taps mark every list page of that user as followed. Unlocked vids
                        // are collected for the calling screen, and back returns them with result
                        // code 777 before finishing.
                        listPlayPlayFragment.setPlayPlayListener(object : PlayPlayListFragment2.PlayPlayListener {
                            override fun onPlayStateChanged(userId: String, position: Int) {
                                Logger.log("test PlayPlayMainAc onClickFollow userId : " + userId + " | position : " + position)
                                updateFollowState(userId)
                            }

                            override fun onUnlockChanged(isUnlock: Boolean, vid: String) {
                                Logger.log("test PlayPlayMainAc onRefreshList api " + isUnlock)
                                Logger.log("test PlayPlayMainAc onRefreshList api " + vid)
                                Logger.log("test PlayPlayMainAc onRefreshList api positionClick " + startPosition)
                                // Duplicates collapse because updatedVids is a set, and insertion
                                // order is kept in the returned list.
                                if (isUnlock && vid != "") {
                                    updatedVids.add(vid)
                                }
                                Logger.log("test PlayPlayMainAc onRefreshList api listUpdate " + updatedVids.size)
                            }

                            override fun onBackPressed() {
                                Logger.log("test PlayPlayMainAc onCloseFragment api " + updatedVids.size)
                                // When no vids were unlocked, no result is set before finish.
                                if (updatedVids.size > 0) {
                                    val returnIntent = Intent()
                                    returnIntent.putExtra(
                                        "list_update",
                                        ArrayList(updatedVids)
                                    )
                                    setResult(777, returnIntent)
                                }

                                finish()
                            }
                        })
                    }
                }
            }
        }

        // Attaches the adapter to whatever pages were built. When the pages come from the network,
        // the adapter starts empty and onSuccess sets it up again.
        setupViewPager()

        // Refresh is not available when the screen is opened from a shared chat.
        binding!!.swipeRefresh.setEnabled(from != "fromShareChat")
        binding!!.swipeRefresh.setOnRefreshListener {
            // Input stays off and loading stays true until onSuccess rebuilds the pages or the
            // request fails. This keeps onPageSelected from indexing into the emptied lists.
            binding!!.viewPager2View.setUserInputEnabled(false)
            loading = true
            // Each list gets a new object. The adapter reads the lists through the activity, so
            // notifyDataSetChanged leaves it with zero pages until a response rebuilds them. A
            // dialog that is already open keeps the old dialogEpList object.
            startPosition = 0
            page = "0"
            storyIndex = 0
            // Same derivation as the field initialiser.
            adInterval = adInsertCount - 2
            pageCount = 2
            playPlayBeans = ArrayList()
            playPlayFragments = ArrayList()
            lockedFragments = ArrayList()
            dialogEpList = ArrayList()
            adapter?.notifyDataSetChanged()
            refreshData()
        }
    }

    /**
     * Creates a fresh adapter over the current lists, which also retakes its item-id snapshot, and
     * chooses the opening page: startPosition outside series mode, then posWatch when present. An
     * offscreen limit of 1 keeps one neighbouring page alive on each side.
     */
    fun setupViewPager() {
        Logger.log("pp main listLockedFragment.size=" + lockedFragments.size)
        adapter = PlayPlayPagerAdapter(this)
        binding!!.viewPager2View.setAdapter(adapter)
        if (uiSubType != "playplay_serie_list") {
            binding!!.viewPager2View.setCurrentItem(startPosition, false)
        }

        binding!!.viewPager2View.setOffscreenPageLimit(1)
        Logger.log("test positionWatch setViewPagerApp " + posWatch + " " + startPosition)
        if (posWatch != "null" && posWatch != "") {
            binding!!.viewPager2View.setCurrentItem(posWatch.toInt(), false)
        }
    }

    /**
     * Registers the page callback. Apart from onPageSelected, the overrides only call super.
     * onPageSelected runs in this order: series dialog and ad bookkeeping, the mission progress
     * bar for list pages, the currentPosition update, then load-more when the last page is
     * reached.
     */
    fun setupPageChangeListener() {
        binding!!.viewPager2View.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skipped while loading, because a refresh has emptied dialogEpList and
                // playPlayFragments.
                if (uiSubType == "playplay_serie_list") {
                    if (!loading) {
                        // Cập nhật chấm tròn đỏ trong Dialog tập phim
                        dialogEpList[currentPosition].isSelected = false
                        // currentPosition still holds the previous page here and is overwritten
                        // further down, so this moves the selected flag from the old page to the
                        // new one. The buy timers restart on both pages.
                        dialogEpList[position].isSelected = true
                        (playPlayFragments[currentPosition] as? PlayPlaySeriesFragment)?.resetBuyTimer()
                        (playPlayFragments[position] as? PlayPlaySeriesFragment)?.resetBuyTimer()
                        // Đếm trang để bung quảng cáo Fullscreen(Interstitial)
                        if (!dialogEpList[position].isLocked) {
                            // Pages whose entry is locked do not count. Example: with
                            // seriesAdInsert 3, the fourth counted change makes
                            // checkToShowFullScreenAds show an ad.
                            slidePageCounter++
                        }
                        checkToShowFullScreenAds()
                    }
                }

                if (playPlayFragments.size > 0) {
                    // In list mode, the exp progress bar depends on the page's bean. Bought but
                    // not unlocked (is_buy "1", is_unlock "0") cancels the shared timer and hides
                    // the bar; any other state binds a new progress helper. A failed cast or index
                    // lookup falls back to cancelling.
                    if (uiSubType == "playplay_list") {
                        val testFragment: Fragment =
                            playPlayFragments[position]

                        try {
                            val currentFragment =
                                playPlayFragments[position] as PlayPlayListFragment2
                            Logger.log("test HomeListPlayPlayFragment onPageSelected try")
                            // (Chỉ ẩn thanh nạp exp khi ĐÃ MUA nhưng CHƯA OPEN)
                            if (playPlayBeans[position].is_buy == "1" && playPlayBeans[position].is_unlock == "0") {
                                val missionHelper = MissionProgressHelper.TimerState
                                if (missionHelper.timer != null) {
                                    missionHelper.timer?.cancel()
                                    missionHelper.timer = null
                                    binding!!.frameGetExp.visibility = View.GONE
                                }
                            } else {
                                val missionHelper = MissionProgressHelper()
                                missionHelper.bindProgress(
                                    binding!!.progressView,
                                    binding!!.frameGetExp,
                                    this@PlayPlayMainActivity
                                )
                            }
                        } catch (e: Exception) {
                            val missionHelper = MissionProgressHelper.TimerState
                            if (missionHelper.timer != null) {
                                missionHelper.timer?.cancel()
                                missionHelper.timer = null
                                binding!!.frameGetExp.visibility = View.GONE
                            }
                            Logger.log("test HomeListPlayPlayFragment onPageSelected Exception " + e + " ")
                        }
                    }
                }
                // Updated after the dialog logic above has used the old value.
                currentPosition = position
                pageIndex = position
                if (from == "fromStory") {
                    Logger.log("test loadmore fromStory position : " + position)
                    Logger.log("test loadmore fromStory playplayFragment size : " + playPlayFragments.size)
                    // Story load-more: reaching the last page asks for the first 5 items of the
                    // next owner while owners remain. storyIndex advances when the response
                    // arrives in onSuccess.
                    if (position == (playPlayFragments.size - 1)) {
                        if (storyIndex < storyIdList?.size!!) {
                            val params = ParamsBuilder.getBaseParams()
                            Logger.log("test loadmore fromStory arrayListIdStory : " + storyIdList)
                            Logger.log("test loadmore fromStory arrayListIdStory size: " + storyIdList?.size)
                            Logger.log("test loadmore fromStory otherID : " + otherUserId)
                            Logger.log("test loadmore fromStory indexIdForLoadMoreStory : " + storyIndex)
                            Logger.log("test loadmore fromStory arrayListIdStory.get : " + storyIdList?.get(storyIndex))
                            params!!.put("other_user_id", storyIdList?.get(storyIndex))
                            params.put("page", "0")
                            params.put("limit", "5")
                            params.put("is_buy", "")
                            if (url != "" && from != "fromShareChat") {
                                mPresenter.loadNetData(url, params, PlayPlayBean::class.java, false)
                            }
                        }
                    }
                } else {
                    // currentPosition was just set to position, so this condition means: the last
                    // page, not page 0, and not series mode. A list with a single page therefore
                    // does not load more through selection. The request carries the current page
                    // token, which onSuccess then replaces.
                    if (position == playPlayFragments.size - 1 && currentPosition != 0 && uiSubType != "playplay_serie_list") {
                        Logger.log("test loadmore")
                        val params = ParamsBuilder.getBaseParams()
                        if (type != "") {
                            params!!.put("type", type)
                        }
                        if (typeId != "") {
                            params!!.put("type_id", typeId)
                        }
                        if (isBuy != "") {
                            params!!.put("is_buy", isBuy)
                        }
                        if (otherUserId != "") {
                            params!!.put("other_user_id", otherUserId)
                        }
                        params!!.put("page", page.toString())
                        params.put("ref_account", UserPreferences.getCpRefAcc())
                        if (url != "" && from != "fromShareChat") {
                            mPresenter.loadNetData(url, params, PlayPlayBean::class.java, false)
                        }
                    }
                }
            }
        })
    }

    public override fun onDestroy() {
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        Logger.log("test events.type homelistplayplay " + events.type)
        Logger.log("test events.action homelistplayplay " + events.action)
        Logger.log("test events.data homelistplayplay " + events.data)
        if (events.type == 10 && events.data != "") {
            val size = playPlayFragments.size

            var i = 0
            val intRangePlayFragments = size - 1
            while (i <= intRangePlayFragments) {
                val playPlayFragment: Fragment =
                    playPlayFragments[i]

                val playPlayFragmentName = playPlayFragment.toString()
                if (playPlayFragmentName.contains("PlayPlayLiveFragment")) {
                    if ((playPlayFragment as PlayPlayLiveFragment).roomId == events.data) {
                        if (adapter != null) {
                            adapter!!.removeItem(i)
                        }
                        return
                    }
                }
                i++
            }
        }
    }

    /**
     * Serves the pre-built fragment instances from playPlayFragments instead of creating new ones.
     * Item ids are the fragments' hash codes, and containsItem checks the live list, so ids follow
     * their fragments when pages are inserted or removed. FragmentStateAdapter needs both
     * getItemId and containsItem overridden when ids are not positions.
     */
    inner class PlayPlayPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        var itemIds: List<Long>

        init {
            // This is a snapshot taken at construction.
            itemIds = playPlayFragments.map { it.hashCode().toLong() }
        }

        override fun createFragment(position: Int): Fragment {
            return playPlayFragments[position]
        }

        /**
         * Removes a page and, if it was the page being watched, moves to the page before it. The
         * current item is read before removal, because removal shifts later positions down.
         * notifyItemRangeChanged, notifyItemRemoved and the final notifyDataSetChanged are all
         * issued, so every loaded page is rebound.
         */
        fun removeItem(position: Int) {
            val watchingRemoved = binding!!.viewPager2View.currentItem == position
            playPlayFragments.removeAt(position)
            notifyItemRangeChanged(position, playPlayFragments.size)
            notifyItemRemoved(position)
            if (watchingRemoved) {
                binding!!.viewPager2View.currentItem = position - 1
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return playPlayFragments.size
        }

        override fun getItemId(position: Int): Long {
            return playPlayFragments[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return playPlayFragments.any { it.hashCode().toLong() == itemId }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        val size = playPlayFragments.size
        Logger.log("pp main onMessageEvent: type=" + messageEvent.type + " , action=" + messageEvent.action + " , playplayFragmentSize=" + size + " , lockedFragmentSize=" + lockedFragments.size)
        val type = messageEvent.type
        if (type == 18 && messageEvent.data == "mainplayplay") {
            if (binding!!.viewPager2View.getCurrentItem() != messageEvent.action) {
                if (messageEvent.action >= size) {
                    toastShow(getString(R.string.text_you_are_missing_out_on_interesting_previous_ep))
                } else {
                    if (seriesDialog != null) {
                        seriesDialog!!.dismiss()
                    }
                    seriesDialog = null

                    binding!!.viewPager2View.setCurrentItem(messageEvent.action, false)
                }
            }
            // Gỡ sự kiện sticky để không bị nhận lại
            EventBus.getDefault().removeStickyEvent(messageEvent)
        }
    }

    /**
     * Stops the shared mission timer and hides the exp bar while the screen is paused. The next
     * list page selection binds a new timer.
     */
    override fun onPause() {
        super.onPause()
        val missionHelper = MissionProgressHelper.TimerState
        if (missionHelper.timer != null) {
            missionHelper.timer?.cancel()
            missionHelper.timer = null
            binding!!.frameGetExp.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun startLoad() {
    }

    /**
     * Routes responses by request url. For the paged list it appends the beans and builds one page
     * per item, then either notifies the adapter (for stories or later pages) or rebuilds it when
     * page is "0". For list_data_series_ep it builds the series pages and dialog entries and sets
     * up a new adapter. Both paths end the refresh state.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        Logger.log("test url onsuccess Main aC " + url + " " + this.url)
        if ((url == this.url)) {
            val pp = data as PlayPlayBean
            // An empty batch leaves the lists and the page token unchanged, but the refresh still
            // ends below.
            if (!pp.data.isEmpty()) {
                playPlayBeans = playPlayBeans + pp.data
                // Starts at 0 for each response, so the held-back rule starts over with every
                // batch.
                var cntUnlockedEp = 0
                var i = 0
                val endLoop = pp.data.size - 1
                while (i <= endLoop) {
                    // A response-level is_show_call overrides each item's own value; a null one
                    // leaves the items as sent.
                    if (pp.is_show_call != null) {
                        // gán cờ is show call cho từng ui model
                        pp.data[i].is_show_call = pp.is_show_call
                    }
                    Logger.log("armCheck playplayMain playList.data[i].is_show_call " + pp.data[i].is_show_call)
                    Logger.log("armCheck playplayMain playList.is_show_call " + pp.is_show_call)

                    if (pp.data[i].ui_sub_type == "playplay_serie_list") {
                        Logger.log("test url onsuccess Main ui_sub_type playplay_serie_list")
                        Logger.log("pp_main_activity onSuccess url=urlGetData if(pp_serie_list) dataBean is_unlock=" + pp.data[i].is_unlock)
                        val isBuy: Boolean = pp.data[i].is_buy == "1"
                        val isUnlock = pp.data[i].is_unlock == "1"
                        if (isBuy && !isUnlock) {
                            cntUnlockedEp++
                        }
                        val dataEpType =
                            DataForDialogListEp.dataEpType("0", "")
                        linkUrl = urlMore
                        val dataEp =
                            DataForDialogListEp(dataEpType, false, isBuy, !isUnlock)

                        dialogEpList.add(dataEp)

                        val playPlayEp = DataSeriesEp(
                            pp.data[i].useridx_owner,
                            null,
                            null,
                            pp.data[i].vid,
                            null,
                            null,
                            null,
                            null,
                            pp.data[i].video_duration,
                            pp.data[i].video_title,
                            pp.data[i].video_caption,
                            null,
                            pp.data[i].use_coins,
                            null,
                            pp.data[i].cnt_view_num,
                            null,
                            pp.data[i].cnt_like,
                            null,
                            pp.data[i].cnt_favorite,
                            null,
                            pp.data[i].cnt_buy,
                            pp.data[i].is_buy,
                            pp.data[i].cnt_share_to_chat,
                            null,
                            "0",
                            pp.data[i].video_mobile,
                            pp.data[i].path_cover_img_mobile,
                            null,
                            pp.data[i].video_like_state.toString(),
                            pp.data[i].ui_sub_type,
                            pp.data[i].video_favorite_state,
                            pp.data[i].is_unlock?.toInt(),
                            null,
                            null,
                            null,
                            null,
                            pp.data[i].time_countdown_save_watch ?: 0
                        )

                        // Gói seriesData giả lập cho 1 tập
                        val singleSeriesData = SeriesData(
                            DataDetail(
                                0,
                                pp.data[i].ep_state ?: "",
                                pp.data[i].cnt_view_num_sum ?: 0,
                                pp.data[i].last_ep ?: "",
                                pp.data[i].video_title!!,
                                pp.data[i].video_caption!!,
                                pp.data[i].video_des!!,
                                pp.data[i].path_cover_img_mobile!!,
                                "",
                                null,
                                null,
                                null,
                                ""
                            ),
                            mutableListOf(playPlayEp)
                        )

                        // Same rule as in initData: the position passed is the index of the new
                        // dialog entry.
                        val playPlaySeriesFragment: PlayPlaySeriesFragment
                        if (from != "") {
                            playPlaySeriesFragment =
                                PlayPlaySeriesFragment.newInstance(
                                    playPlayEp,
                                    0,
                                    "",
                                    pp.data[i].video_title!!,
                                    dialogEpList.size - 1,
                                    from,
                                    pp.data[i].ep_state ?: ""
                                )
                        } else {
                            playPlaySeriesFragment =
                                PlayPlaySeriesFragment.newInstance(
                                    playPlayEp,
                                    0,
                                    "",
                                    pp.data[i].video_title!!,
                                    dialogEpList.size - 1,
                                    "mainplayplay",
                                    pp.data[i].ep_state ?: ""
                                )
                        }

                        Logger.log("pp_main set new data bean for ui:playplay_serie_list , url=" + this.url)
                        setPlaySeriesFragmentCallback(
                            playPlaySeriesFragment,
                            singleSeriesData,
                            0
                        )

                        if (cntUnlockedEp > lockedCountLimit) {
                            lockedFragments.add(playPlaySeriesFragment)
                        } else {
                            playPlayFragments.add(playPlaySeriesFragment)
                        }
                    } else {
                        // Every ui_sub_type other than a series episode becomes a list page in
                        // this path.
                        Logger.log("test url onsuccess Main ui_sub_type else $from")
                        val listPlayPlayFragment: PlayPlayListFragment2

                        if (from != "") {
                            listPlayPlayFragment =
                                PlayPlayListFragment2.newInstance(pp.data[i], i, from)
                        } else {
                            listPlayPlayFragment =
                                PlayPlayListFragment2.newInstance(pp.data[i], i, "mainplayplay")
                        }

                        // Each list page gets its own listener object, but all of them write the
                        // shared updatedVids set and finish the whole screen on back.
                        listPlayPlayFragment.setPlayPlayListener(object : PlayPlayListFragment2.PlayPlayListener {
                            override fun onPlayStateChanged(userId: String, position: Int) {
                                Logger.log("test PlayPlayMainAc onClickFollow userId : " + userId + " | position : " + position)
                                updateFollowState(userId)
                            }

                            override fun onUnlockChanged(isUnlock: Boolean, vid: String) {
                                Logger.log("test PlayPlayMainAc onRefreshList api " + isUnlock)
                                Logger.log("test PlayPlayMainAc onRefreshList api " + vid)
                                Logger.log("test PlayPlayMainAc onRefreshList api positionClick " + startPosition)
                                if (isUnlock && vid != "") {
                                    updatedVids.add(vid)
                                }
                                Logger.log("test PlayPlayMainAc onRefreshList api listUpdate " + updatedVids.size)
                            }

                            override fun onBackPressed() {
                                Logger.log("test PlayPlayMainAc onCloseFragment api " + updatedVids.size)
                                if (updatedVids.size > 0) {
                                    val returnIntent = Intent()
                                    returnIntent.putExtra(
                                        "list_update",
                                        ArrayList(updatedVids)
                                    )
                                    setResult(777, returnIntent)
                                }

                                finish()
                            }
                        })

                        playPlayFragments.add(listPlayPlayFragment)
                    }
                    Logger.log(" playList.data[i].ui_sub_type : " + pp.data[i].ui_sub_type)
                    Logger.log(" playList.data[i].ui_sub_type : " + i)

                    i++
                }
                // Story batches extend the current adapter and move on to the next owner. Other
                // responses rebuild the adapter when page is "0", as refresh sets it, and
                // otherwise notify it. The server's page value then becomes the token for the next
                // load-more.
                if (from == "fromStory") {
                    adapter?.notifyDataSetChanged()
                    storyIndex++
                } else {
                    if (page == "0") {
                        setupViewPager()
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                    page = pp.page
                }
            }

            // Runs even for an empty batch, ending any refresh.
            binding!!.swipeRefresh.setRefreshing(false)
            binding!!.viewPager2View.setUserInputEnabled(true)
            loading = false
        } else if ((url == (UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep"))) {
            // Replaces seriesData, then appends new pages and dialog entries to the current lists.
            // Those lists are empty after a refresh, or when the extras had no episodes.
            val seriesEpDataBean = data as SeriesEpDataBean
            seriesData = seriesEpDataBean.data
            Logger.log("pp_main_activity onSuccess playplay_list_series_ep: $seriesData")

            linkUrl = seriesEpDataBean.data.detail.link_url
            var cntUnlockedEp = 0
            var i = 0
            val endLoop =
                seriesEpDataBean.data.ep.size - 1
            while (i <= endLoop) {
                // The last episode whose vid matches becomes currentPosition. With no match,
                // currentPosition keeps its earlier value.
                if (seriesEpDataBean.data.ep[i].vid == vid) {
                    currentPosition = i
                }
                val playPlaySeriesFragment: PlayPlaySeriesFragment
                if (from != "") {
                    playPlaySeriesFragment =
                        PlayPlaySeriesFragment.newInstance(
                            seriesEpDataBean.data.ep[i],
                            seriesData?.detail?.cnt_ep ?: 0,
                            seriesData?.detail?.link_url ?: "",
                            seriesData?.detail?.video_title ?: "",
                            i,
                            from,
                            seriesData?.detail?.ep_state ?: ""
                        )
                } else {
                    playPlaySeriesFragment =
                        PlayPlaySeriesFragment.newInstance(
                            seriesEpDataBean.data.ep[i],
                            seriesData?.detail?.cnt_ep ?: 0,
                            seriesData?.detail?.link_url ?: "",
                            seriesData?.detail?.video_title ?: "",
                            i,
                            "mainplayplay",
                            seriesData?.detail?.ep_state ?: ""
                        )
                }

                // Wired before the lock test below, so held-back pages also get their callback.
                setPlaySeriesFragmentCallback(
                    playPlaySeriesFragment,
                    seriesData!!,
                    i
                )
                val epNumberTmp =
                    if (seriesEpDataBean.data.ep[i].ep_number != null &&
                        seriesEpDataBean.data.ep[i].ep_number != "" &&
                        seriesEpDataBean.data.ep[i].ep_number != "0"
                    ) seriesEpDataBean.data.ep[i].ep_number!! else "0"

                Logger.log("pp main - onSuccess url=playplay_list_series_ep if(pp_serie_list) dataBean is_unlock=" + seriesEpDataBean.data.ep[i].is_unlock)
                val isBuy: Boolean = seriesEpDataBean.data.ep[i].is_buy == "1"
                // Nếu is_unlock != 1 (null, 0, 2) thì hiện icon ổ khóa trên Dialog
                val isUnlock =
                    (seriesEpDataBean.data.ep[i].is_unlock == null || seriesEpDataBean.data.ep[i].is_unlock != 1)

                // The count includes this episode before it is placed, as in initData. The second
                // bought-but-locked episode and every episode after it are held back.
                if (isBuy && isUnlock) cntUnlockedEp++

                if (cntUnlockedEp > lockedCountLimit) {
                    lockedFragments.add(playPlaySeriesFragment)
                } else {
                    playPlayFragments.add(playPlaySeriesFragment)
                }

                var refVid = seriesEpDataBean.data.ep[i].ref_vid
                if (refVid == null) refVid = ""
                val dataEp = DataForDialogListEp(
                    DataForDialogListEp.dataEpType(epNumberTmp, refVid), false, isBuy, isUnlock
                )
                dialogEpList.add(dataEp)

                i++
            }

            // Marks the opened episode as selected, so the dialog shows it before any page change
            // moves the flag.
            dialogEpList[currentPosition].isSelected = true

            // In series mode, setupViewPager does not move to currentPosition, so the pager opens
            // at page 0 unless posWatch is set.
            setupViewPager()
            binding!!.swipeRefresh.setRefreshing(false)
            binding!!.viewPager2View.setUserInputEnabled(true)
            loading = false
        }
    }

    override fun <B> onFailed(url: String?, msg: String?, data: B) {
        super.onFailed(url, msg, data)
        // A failed reload ends the refresh too, so swiping works again.
        if (loading) {
            loading = false
            binding!!.swipeRefresh.setRefreshing(false)
            binding!!.viewPager2View.setUserInputEnabled(true)
        }
    }

    /**
     * Marks every list page whose bean belongs to userId as followed, by setting isFollow to "1"
     * on that page's bean. The check uses the fragment's toString, which for PlayPlayListFragment2
     * contains "PlayPlayListFragment". Held-back pages are series pages and are not visited.
     */
    fun updateFollowState(userId: String) {
        if (!playPlayFragments.isEmpty()) {
            val iterator = playPlayFragments.iterator()

            while (iterator.hasNext()) {
                val fragment = iterator.next()

                val fragmentName = fragment.toString()
                if (fragmentName.contains("PlayPlayListFragment")) {
                    val playListBean = (fragment as PlayPlayListFragment2).playListBean
                    if (playListBean?.user_id == userId) {
                        Logger.log("test HomeListPlayPlayFragment setUpFollow " + playListBean?.user_id + " ")
                        playListBean.isFollow = "1"
                    }
                }
            }
        }
    }
}
