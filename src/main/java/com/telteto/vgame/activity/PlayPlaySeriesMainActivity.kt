/*
 * Shows a series' episodes as pages of a ViewPager2, one PlayPlaySeriesFragment per episode, and
 * shows interstitial ads between page changes. initData reads the series vid from the intent and
 * asks the presenter for the episode list. onSuccess splits the returned episodes into a prefix
 * shown by the pager (fragments) and a held-back suffix (lockedFragments), and builds a parallel
 * episodeList for the bottom episode dialog. Each fragment's callback reports purchases or watched
 * ads, and moveOneFragmentToShow then moves held-back episodes into the pager. Page selections
 * feed slidePageCounter, which decides when an interstitial shows; a sticky EventBus event from
 * the dialog jumps to a chosen page, and pull-to-refresh clears everything and reloads.
 */
package com.telteto.vgame.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityPlayPlayMainBinding
import app.live2.PlayPlaySeriesFragment
import app.log.Logger
import app.util.ParamsBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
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
import com.telteto.vgame.bean.SeriesEpDataBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.SeriesBottomDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayPlaySeriesMainActivity : MvpActivity<ActivityPlayPlayMainBinding>() {
    /**
     * Counts selections of pages whose episode is not locked since the last dismissed
     * interstitial; checkToShowFullScreenAds compares it with adInterval.
     */
    private var slidePageCounter = 0
    /**
     * Read once when the activity object is created, so a later preference change only applies to
     * a new instance.
     */
    private val adInterval = AppPreferences.getCpAdmobBannerSeriesInsert().toInt()
    /**
     * Set when an ad was due but none was loaded; the next onAdLoaded that fills interstitialAd
     * shows that ad at once and clears the flag.
     */
    private var pendingFullScreenAd = false

    private lateinit var mActivity: Activity
    /**
     * True from refreshSeriesList until the next onSuccess or onFailed. While set, onSuccess does
     * not move currentPosition to the intent's episode, and onFailed restores the spinner and
     * swipe state.
     */
    private var refreshing = false
    /**
     * Index of the selected page; it indexes both fragments and episodeList, because both keep
     * episode order.
     */
    private var currentPosition = 0
    /**
     * Sent as the "page" parameter. This class only ever sets it to 0, which makes every onSuccess
     * build a new adapter.
     */
    private var pageNumber = 0

    private var pagerAdapter: SeriesPagerAdapter? = null
    private var seriesData: SeriesEpDataBean.SeriesData? = null
    private var seriesDialog: SeriesBottomDialog? = null
    /**
     * Mirrors the auto-buy preference; fragments read it through isAutoBuyChecked and change it
     * through onAutoBuyChecked.
     */
    private var autoBuySeries = true
    /**
     * Returned to fragments by isAutoBuyFirst. onEpisodeSelected turns it off the first time a
     * purchase is reported while auto-buy is checked, and nothing here turns it back on.
     */
    private var lockedAdsEnabled = true

    /**
     * Ad to show next. pendingInterstitialAd holds a second ad that finished loading while this
     * one was still present. It is promoted when this one is dismissed or fails to show.
     */
    private var interstitialAd: InterstitialAd? = null
    private var pendingInterstitialAd: InterstitialAd? = null

    /**
     * Episode vid from the intent; onSuccess opens the pager on the episode whose vid matches it.
     */
    private var videoId = ""
    /**
     * Overwritten from the response detail on every successful load. The dialog's link handler
     * opens it unless it is null, empty or the text "null".
     */
    var linkUrl: String? = ""
    private var coverImageUrl = ""

    private var fromSource = ""

    // Store fragments for ViewPager2
    var fragments = arrayListOf<Fragment>()
    /**
     * Held-back episodes in episode order; moveOneFragmentToShow takes them from the front.
     */
    private var lockedFragments = arrayListOf<Fragment>()    // add locked fragments

    /**
     * Number of bought-and-unlocked episodes allowed into the pager before onSuccess starts
     * holding the rest back.
     */
    private val preloadCount = 1

    /**
     * Up to three tag strings parsed from the series' video_tag, handed to the dialog and to
     * DetailSeriesActivity.
     */
    var tags: MutableList<String> = ArrayList()
    /**
     * One entry per returned episode. The order matches fragments followed by lockedFragments, so
     * a page index is also an index here.
     */
    private var episodeList = ArrayList<SeriesEpDataBean.DataForDialogListEp>()

    override fun getViewBinding(): ActivityPlayPlayMainBinding {
        return ActivityPlayPlayMainBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // EventBus rejects registering the same subscriber twice, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mActivity = this

        // The first interstitial starts loading before any episode data arrives, so one may be
        // ready when the counter first passes the interval.
        initFullScreenAds()
        registerPageChangeListener()

        autoBuySeries = AppPreferences.getCpIsCheckedAutoBuySeries()

        // Without extras no request is made, and the pager stays empty until a pull-to-refresh.
        val bundle = intent.extras
        if (bundle != null) {
            videoId = bundle.getString("vid", "")
            fromSource = bundle.getString("from", "")
            coverImageUrl = bundle.getString("img", "")

            // load cover image into pager layout
            if (coverImageUrl != "") {
                // A CustomTarget lets the loaded drawable become the pager's background. Because
                // onLoadCleared is empty, that background stays set after Glide clears the
                // request.
                Glide.with(this).load(coverImageUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.viewPager2View.background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }

            // Same request as loadMoreEpisodes, except that vid is sent even when it is empty.
            val mapParams = ParamsBuilder.getBaseParams()
            mapParams.put("vid", videoId)
            mapParams.put("ref_account", UserPreferences.getCpRefAcc())
            mapParams.put("page", pageNumber.toString())
            mPresenter.loadNetData(
                UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep",
                mapParams,
                SeriesEpDataBean::class.java,
                false
            )
        }

        binding.swipeRefresh.setOnRefreshListener {
            refreshSeriesList()
        }
    }

    /**
     * Starts over from the first page of data. It clears both fragment lists and episodeList,
     * tells the adapter so the pager empties, then reloads. onSuccess rebuilds from there with
     * currentPosition left at 0.
     */
    private fun refreshSeriesList() {
        // Swiping is blocked while the list is rebuilt. onSuccess or onFailed re-enables it.
        binding.viewPager2View.setUserInputEnabled(false)

        refreshing = true
        currentPosition = 0
        pageNumber = 0
        fragments = arrayListOf()
        lockedFragments = arrayListOf()
        episodeList = arrayListOf()
        // The adapter is null before the first successful load, and then this call does nothing.
        pagerAdapter?.notifyDataSetChanged()

        loadMoreEpisodes()
    }

    override fun startLoad() {}

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered on
     * registration. It runs on the main thread because it drives the pager and the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent) {
        val playplayFragmentSize = fragments.size
        Logger.log("pp series main onMessageEvent: type=" + event.type + " , action=" + event.action + " , playplayFragmentSize=" + playplayFragmentSize + " , lockedFragmentSize=" + lockedFragments.size)
        // Only type 18 with data "mainseriesplayplay" is handled, and event.action carries the
        // target page index. Events with other data stay sticky.
        if (event.type == 18) {
            // check event data
            if (event.data == "mainseriesplayplay") {
                // Jump to clicked episode from SeriesBottomDialog list
                if (binding.viewPager2View.getCurrentItem() != event.action) {

                    // Held-back episodes have no page yet. For example, with 4 pages, action 5
                    // shows the toast instead of jumping.
                    if (event.action < playplayFragmentSize) {                  // only allow new fragments range
                        seriesDialog?.dismiss()
                        seriesDialog = null
                        binding.viewPager2View.setCurrentItem(event.action, false)
                    } else {
                        toastShow(getString(R.string.text_you_are_missing_out_on_interesting_previous_ep))
                    }
                }

                // Removed even when the pager was already on that page, so the event is not
                // delivered again on a later registration.
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

    /**
     * Handles only the episode list URL. It parses tags, then builds one fragment and one dialog
     * entry per episode and splits the fragments between the pager and the held-back list. Finally
     * it marks the current entry selected and sets up the adapter before re-enabling swipe.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        if (url == (UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep")) {
            val dataBean = data as SeriesEpDataBean
            seriesData = dataBean.data

            //check data from detail
            tags.clear()
            val videoTag = seriesData?.detail?.video_tag
            // Any video_tag other than the empty string is parsed as JSON into three tag fields,
            // and each non-empty field is kept in order.
            if (videoTag != "") {
                val gson = Gson()
                val dataTag = gson.fromJson(
                    videoTag.toString(),
                    SeriesEpDataBean.DataTag::class.java
                )

                if (dataTag.tagOne != "") {
                    tags.add(dataTag.tagOne!!)
                }
                if (dataTag.tagTwo != "") {
                    tags.add(
                        dataTag.tagTwo!!
                    )
                }
                if (dataTag.tagThree != "") {
                    tags.add(
                        dataTag.tagThree!!
                    )
                }
            }

            Logger.log("pp_main_activity playplay_list_series_ep: " + seriesData.toString())
            linkUrl = dataBean.data.detail.link_url

            var unlockedCount = 0
            val dataSize = dataBean.data.ep.size
            for (i in 0..<dataSize) {
                val dataBean: SeriesEpDataBean.DataSeriesEp = dataBean.data.ep.get(i)
                // During a refresh no match moves the position, so the pager reopens at index 0
                // instead of at the intent's episode.
                if (dataBean.vid == videoId && !refreshing) {
                    currentPosition = i
                }

                val cntEp = seriesData?.detail?.cnt_ep ?: 0
                val linkUrl = seriesData?.detail?.link_url ?: ""
                val videoTitle = seriesData?.detail?.video_title ?: ""
                val epState = seriesData?.detail?.ep_state ?: ""
                // The source defaults to "mainplayplay" when the intent gave no "from".
                val fromSourceFinal = if (fromSource != "") fromSource else "mainplayplay"
                val fragmentItem =
                    PlayPlaySeriesFragment.newInstance(dataBean, cntEp, linkUrl, videoTitle, i, fromSourceFinal, epState)

                // The callback captures this response's seriesData and index i; onGoEpisode uses i
                // to pick the vid handed to the dialog.
                bindEpisodeCallback(fragmentItem, seriesData!!, i)

                var epIdStr = dataBean.ep_number
                // Null, empty and "0" all end up as "0".
                epIdStr = if (epIdStr != null && epIdStr != "" && epIdStr != "0") epIdStr else "0"

                val isBought = dataBean.is_buy == "1"
                // An episode counts as unlocked only when is_buy is "1" and is_unlock is anything
                // other than 1.
                val isWatchedAd = dataBean.is_unlock != 1

                if (isBought && isWatchedAd) {
                    unlockedCount++
                }

                // The counter never decreases, so fragments is a prefix and lockedFragments the
                // rest. Example with preloadCount 1: ep0 bought and unlocked (count 1) goes to
                // fragments, and ep1 locked (count still 1) goes to fragments. ep2 bought and
                // unlocked (count 2) goes to lockedFragments, as does every later episode whatever
                // its state.
                if (unlockedCount > preloadCount) {
                    lockedFragments.add(fragmentItem)
                } else {
                    fragments.add(fragmentItem)
                }
                Logger.log("pp series main - onSuccess dataBean is_unlock=" + dataBean.is_unlock)

                var eps = SeriesEpDataBean.DataForDialogListEp(
                    SeriesEpDataBean.DataForDialogListEp.dataEpType(epIdStr, dataBean.ref_vid ?: ""),
                    false,
                    isBought,
                    isWatchedAd
                )
                episodeList.add(eps)
            }
            // Marks the page the pager opens on; currentPosition is the matched episode, or 0
            // after a refresh.
            episodeList.get(currentPosition).isSelected = true
            binding.swipeRefresh.setRefreshing(false)
            // Cleared after the loop, so vid matches are ignored for the whole refreshed list.
            refreshing = false

            //apply current position here
            if (pageNumber == 0) {
                // Setting a new adapter replaces the old pages, and the jump skips smooth
                // scrolling so the pager lands directly on currentPosition.
                setupPagerAdapter()
            } else {
                // Would refresh the existing adapter over the extended lists if pageNumber were
                // not 0.
                pagerAdapter?.notifyDataSetChanged()
            }
            binding.swipeRefresh.setRefreshing(false)
            binding.viewPager2View.setUserInputEnabled(true)
        }
    }

    /**
     * Only a failed refresh resets the spinner and swipe; a failed first load leaves the UI as it
     * was.
     */
    override fun <B> onFailed(url: String?, msg: String?, data: B) {
        super.onFailed(url, msg, data)
        // A failed reload ends the refresh too, so swiping works again.
        if (refreshing) {
            refreshing = false
            binding.swipeRefresh.setRefreshing(false)
            binding.viewPager2View.setUserInputEnabled(true)
        }
    }

    private fun setupPagerAdapter() {
        pagerAdapter = SeriesPagerAdapter(this)
        binding.viewPager2View.setAdapter(pagerAdapter)
        binding.viewPager2View.setCurrentItem(currentPosition, false)
    }

    fun loadMoreEpisodes() {
        Logger.log("test loadmore")
        val mapParams = ParamsBuilder.getBaseParams()
        if (videoId != "") {
            mapParams.put("vid", videoId)
        }
        mapParams.put("ref_account", UserPreferences.getCpRefAcc())
        mapParams.put("page", pageNumber.toString())
        mPresenter.loadNetData(
            UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep",
            mapParams,
            SeriesEpDataBean::class.java,
            false
        )
    }

    /**
     * Serves pages straight from the activity's fragments field, read on every call. Item ids are
     * fragment hash codes, so the same fragment object keeps its id as the list grows. After a
     * refresh replaces the list, containsItem reports the old ids as gone, which lets
     * FragmentStateAdapter drop their fragments.
     */
    inner class SeriesPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        /**
         * itemIds is captured once, when the adapter is built. containsItem answers against the
         * current fragments list, not against that snapshot.
         */
        private var itemIds: List<Long> = fragments.map { it.hashCode().toLong() }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return fragments.any { it.hashCode().toLong() == itemId }
        }
    }

    /**
     * Keeps episodeList's selected flag, the buy timers and the ad counter in step with the page
     * the user lands on.
     */
    private fun registerPageChangeListener() {
        // Setup ViewPager2 listener
        binding.viewPager2View.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val dataSize = episodeList.size

                Logger.log(
                    "pp series main onPageSelected(position=" + position + ") dataSize=" + dataSize
                )

                // Both indices must fall inside episodeList. Otherwise, as when the lists are
                // empty after a refresh, only currentPosition is updated.
                if (dataSize > currentPosition && dataSize > position) {
                    episodeList.get(currentPosition).isSelected = false
                    // Exactly one entry stays selected, and both the page left and the page
                    // entered get resetBuyTimer.
                    episodeList.get(position).isSelected = true

                    (fragments.get(currentPosition) as? PlayPlaySeriesFragment)?.resetBuyTimer()
                    (fragments.get(position) as? PlayPlaySeriesFragment)?.resetBuyTimer()

                    // Only pages whose episode is not locked count toward the ad interval.
                    if (!episodeList.get(position).isLocked) {
                        slidePageCounter++
                    }

                    checkToShowFullScreenAds()
                }
                // Updated even when the range check fails, so the next selection unmarks this
                // index.
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Loads one interstitial when the ad switch preference is 1. An ad loaded while interstitialAd
     * is empty becomes the current ad and is shown at once if one is owed. An ad loaded while
     * another is present becomes pendingInterstitialAd, replacing any earlier one.
     */
    private fun initFullScreenAds() {
        if (AppPreferences.getCpAdmobBannerOpen() != 1) return

        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            mContext,
            getString(R.string.id_admob_interstitial_ep),
            request,
            object :
                InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // A failed load only logs. The next attempt comes from a later due check, a
                    // shown ad or a failed show.
                    Logger.log("pp series main initFullScreenAds onAdFailedToLoad error=" + loadAdError)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    Logger.log("pp series main initFullScreenAds onAdLoaded")
                    if (interstitialAd == null) {
                        interstitialAd = ad
                        setFullScreenAdCallback()

                        // an ad was requested while none was loaded yet
                        if (pendingFullScreenAd) {
                            pendingFullScreenAd = false
                            ad.show(mActivity)
                        }
                    } else {
                        Logger.log("pp series main save to ads tmp")
                        pendingInterstitialAd = ad
                    }
                }
            })
    }

    /**
     * Example: with adInterval 3, the fourth counted selection shows the ad. slidePageCounter
     * resets only on dismissal, so each counted selection after that tries again until an ad is
     * dismissed.
     */
    private fun checkToShowFullScreenAds() {
        if (AppPreferences.getCpAdmobBannerOpen() != 1) return
        Logger.log(
            "pp series main checkToShowFullScreenAds slidePageCounter=" + slidePageCounter + " " + adInterval
        )
        if (slidePageCounter > adInterval) {
            if (interstitialAd != null) {
                interstitialAd!!.show(mActivity)
            } else {
                // Records that an ad is owed and starts a load; onAdLoaded consumes the flag.
                pendingFullScreenAd = true
                initFullScreenAds()
            }
        }
    }

    /**
     * Set advertisement callback
     */
    private fun setFullScreenAdCallback() {
        // Attaches lifecycle handling to whatever interstitialAd holds. When it is null, as when
        // no preloaded ad was waiting, nothing is attached, and the next ad gets its callback in
        // onAdLoaded.
        if (interstitialAd != null) {
            interstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Logger.log("pp series main FullScreenContentCallback onAdClicked")
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Logger.log("pp series main FullScreenContentCallback onAdDismissedFullScreenContent slidePageCounter=" + slidePageCounter)
                    // The preloaded ad, or null, becomes current, and the counter restarts so the
                    // next ad waits a full interval.
                    interstitialAd = pendingInterstitialAd
                    setFullScreenAdCallback()
                    pendingInterstitialAd = null
                    slidePageCounter = 0
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Logger.log(
                        "pp series main FullScreenContentCallback onAdFailedToShowFullScreenContent error=" + adError
                    )
                    // The failed ad is replaced by the preloaded one, if any, before reloading.
                    interstitialAd = pendingInterstitialAd
                    setFullScreenAdCallback()
                    pendingInterstitialAd = null
                    initFullScreenAds()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Logger.log("pp series main FullScreenContentCallback onAdImpression")
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Logger.log("pp series main FullScreenContentCallback onAdShowedFullScreenContent slidePageCounter=" + slidePageCounter)
                    // Starting the next load while this ad is on screen makes onAdLoaded keep the
                    // result as pendingInterstitialAd, ready for promotion on dismissal.
                    initFullScreenAds()
                }
            })
        }
    }

    /**
     * Wires one episode fragment to the activity. The callback reads shared activity state
     * (episodeList, fragments, flags and the seriesData field) at call time. The seriesData
     * parameter and i keep the values from the response that created the fragment.
     */
    private fun bindEpisodeCallback(fragment: PlayPlaySeriesFragment, seriesData: SeriesEpDataBean.SeriesData, i: Int) {
        fragment.setCallback(object : PlayPlaySeriesFragment.SeriesCallback {
            override fun onPlaybackFinished() {
                Logger.log("pp series main - callback.onPlayDone()")
                val viewPager: ViewPager2 = binding.viewPager2View
                // Stops at the last page in the pager, so held-back episodes are not reached by
                // autoplay.
                if (viewPager.currentItem < fragments.size - 1) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                }
            }

            override fun onEpisodeSelected(position: Int) {
                Logger.log("pp series main - callback.onBuySuccess(position=" + position + ")")
                // The episode no longer needs its lock icon, which also lets moveOneFragmentToShow
                // pass over it.
                episodeList.get(position).isUseLockIcon = false

                if (lockedAdsEnabled && autoBuySeries) {
                    lockedAdsEnabled = false
                }

                //add next locked fragment
                moveOneFragmentToShow()
            }

            override fun setScreenLocked(locked: Boolean) {
                val viewPager: ViewPager2 = binding.viewPager2View
                viewPager.setUserInputEnabled(!locked)
            }

            override fun isAutoBuyFirst(): Boolean {
                return lockedAdsEnabled
            }

            override fun getDataDetail(): SeriesEpDataBean.DataDetail? {
                return this@PlayPlaySeriesMainActivity.seriesData?.detail
            }

            override fun isAutoBuyChecked(): Boolean {
                return autoBuySeries
            }

            override fun onAutoBuyChecked(b: Boolean) {
                autoBuySeries = b
                AppPreferences.setCpIsCheckedAutoBuySeries(b)
            }

            // Each call builds a new SeriesBottomDialog over the live episodeList, so it shows the
            // current selection and lock flags.
            override fun onGoEpisode() {
                Logger.log("onClickBottomSeriesDialog() " + tags)

                seriesDialog = SeriesBottomDialog(mContext, episodeList)
                val bundle = Bundle()
                bundle.putString("img", seriesData.detail.path_cover_img_mobile)
                bundle.putString("des", seriesData.detail.video_des)
                bundle.putString("title", seriesData.detail.video_title)
                bundle.putString("size", episodeList.size.toString())
                bundle.putString("cnt_ep", seriesData.detail.cnt_ep.toString()) // the sheet's "Episodes 1 to N" reads it, as PlayPlayMainActivity hands it
                // The vid comes from the episode of the fragment that owns this callback, not from
                // the page currently selected.
                bundle.putString("vid", seriesData.ep.get(i).vid)
                bundle.putString("ep_state", seriesData.detail.ep_state)
                bundle.putParcelableArrayList("tagseries", tags as ArrayList<Parcelable>)
                bundle.putString("from", "mainseriesplayplay")
                seriesDialog!!.setArguments(bundle)
                if (!seriesDialog!!.isVisible()) {
                    seriesDialog!!.show(supportFragmentManager, "pp_main")
                }
                seriesDialog!!.setListener(object :
                    SeriesBottomDialog.OnSeriesActionListener {
                    override fun onLinkClicked(url: String?) {
                        Logger.log("onClickWatchMoreVdo link_url=" + linkUrl)
                        var intent = Intent(Intent.ACTION_VIEW)
                        // More videos --> check path linkUrl --> default path
                        if (linkUrl == null || linkUrl == "" || linkUrl == "null") {
                            intent.setData(Uri.parse(url))
                            startActivity(intent)
                        } else {
                            linkUrl?.let {
                                intent.setData(Uri.parse(it))
                                startActivity(intent)
                            }
                        }
                    }

                    override fun onPlayClicked(img: String, title: String?, des: String?) {
                        val intent: Intent = Intent(mContext, DetailSeriesActivity::class.java)
                        intent.putExtra("img", img)
                        intent.putExtra("des", des)
                        intent.putExtra("title", title)
                        intent.putParcelableArrayListExtra("tagseries", tags as ArrayList<Parcelable>)
                        startActivity(intent)
                    }
                })
            }

            override fun onWatchedAds(i: Int) {
                Logger.log("a pp series main onWatchedAds() ad_watch_perday=" + this@PlayPlaySeriesMainActivity.seriesData?.detail?.ad_watch_perday)
                // Example: ad_watch_perday "2" becomes "3", while a null or non-numeric value
                // counts as 0 and becomes "1". Nothing is written when detail is null.
                var times = try { this@PlayPlaySeriesMainActivity.seriesData?.detail?.ad_watch_perday?.toInt() ?: 0 }
                catch (ignored: Exception) { 0 }
                this@PlayPlaySeriesMainActivity.seriesData?.detail?.let {
                    times += 1
                    it.ad_watch_perday = times.toString()
                }
                Logger.log("a pp series main onWatchedAds() ad_watch_perday=" + this@PlayPlaySeriesMainActivity.seriesData?.detail?.ad_watch_perday)
                episodeList.get(i).isUseLockIcon = false
                //add next locked fragment
                moveOneFragmentToShow()
            }
        })
    }

    /**
     * Appends the first held-back fragment to the pager and repeats while the added episode is not
     * locked, or is locked without its lock icon. It stops after adding the first locked episode
     * that still shows its icon, or when nothing is held back. Example: with 2 pages, held-back
     * ep2 unlocked and ep3 locked with its icon, both are added and the pager has 4 pages.
     */
    fun moveOneFragmentToShow() {
        if (lockedFragments.size > 0) {
            val tmpIndex = fragments.size

            fragments.add(lockedFragments.get(0))
            lockedFragments.removeAt(0)

            // tmpIndex, the old size, is the new page's position. The same index reads the
            // matching episodeList entry, because fragments stays a prefix of episode order.
            pagerAdapter?.notifyItemInserted(tmpIndex)
            Logger.log("pp series main - add new locked fragment at [" + tmpIndex + "]")

            val isLocked = episodeList.get(tmpIndex).isLocked
            val isUseLockIcon = episodeList.get(tmpIndex).isUseLockIcon
            Logger.log("pp series main - added new ep isLocked=" + isLocked + " , isUseLockIcon=" + isUseLockIcon)

            if (!isLocked || isLocked && !isUseLockIcon) {
                //repeat add
                Logger.log("pp series main - call move1FragmentToShow() again");
                moveOneFragmentToShow()
            }
        }
    }
}
