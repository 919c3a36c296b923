/*
 * Turns a chapter response body into the player's pages and controls. onSuccess decodes the JSON,
 * rebuilds activity.pages with one fragment per choice or a single fragment, installs a new
 * adapter, sets which choice bar, tabs and controller are shown, links the tabs to the pager and
 * swaps in a new page listener. Tapping the choice button runs onChoiceClicked, which, by the
 * current choice's buy fields, loads the next sub-chapter, loads an interstitial ad or opens a
 * purchase dialog. onFailure only prints the error.
 */
package app.dalnoren.callback

import android.os.Handler
import android.view.View
import app.chapter.ChapterPlayerFragment
import app.dalnoren.choice.SecondaryPagerAdapter
import app.util2.AppLog
import app.util2.ResponseCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.zensatec.dalnoren.activity.LpPlayerActivity
import com.zensatec.dalnoren.model.LpChapterSubInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref
import lp.dialog.ChoiceDialogFragment

class ChapterResponseHandler(
    private val activity: LpPlayerActivity,
    private val preState: String
) : ResponseCallback {

    override fun onSuccess(body: String) {

        val getdata = body
        // Everything below reads only data[0], so the body must decode to at least one entry.
        var chapterInfo: LpChapterSubInfo = Gson().fromJson(getdata, LpChapterSubInfo::class.java)
        var defaultIndex = LpPlayerActivity.defaultIndex

        AppLog.log("this chapter name :" + activity.title)
        // Cleared first so fragments from the previous chapter are not kept next to the new ones.
        activity.pages.clear()
        // Type "3" gets one page per choice, e.g. three choices give pages with choiceIndex 0, 1
        // and 2 using ChoiceActionListener; any other type gets one page with choiceIndex 0 and
        // PlayerChoiceCallback.
        if (chapterInfo.data[0].sub_ct_type == "3") {
            // options
            val subsize = chapterInfo.data[0].sub_ct_choise_list.size
            for (i in 0 until subsize) {
                activity.pages.add(
                    ChapterPlayerFragment(
                        chapterInfo = chapterInfo,
                        groupId = activity.groupId,
                        choiceIndex = i,
                        chapName = activity.title,
                        callback = ChoiceActionListener(activity)
                    )
                )
            }

        } else {
            // normal
            activity.pages.add(
                ChapterPlayerFragment(
                    chapterInfo = chapterInfo,
                    groupId = activity.groupId,
                    choiceIndex = 0,
                    chapName = activity.title,
                    callback = PlayerChoiceCallback(activity)
                )
            )
        }
        // A new adapter is set on each response so the pager shows the rebuilt page list.
        activity.binding.viewPager2.adapter =
            SecondaryPagerAdapter(activity, activity.pages)

        // Swiping, the choice bar and the tabs are enabled only when isnext is "1" and the type is
        // "3"; every other combination hides them.
        if (chapterInfo.data[0].sub_ct_isnext == "1") {
            if (chapterInfo.data[0].sub_ct_type == "3") {
                activity.binding.viewPager2.isUserInputEnabled = true
                activity.binding.linearLayout.visibility = View.VISIBLE
                activity.binding.tvSelected.visibility = View.VISIBLE
                activity.binding.tabLayout.visibility = View.VISIBLE
            } else {
                activity.binding.viewPager2.isUserInputEnabled = false
                activity.binding.linearLayout.visibility = View.GONE
                activity.binding.tvSelected.visibility = View.GONE
                activity.binding.tabLayout.visibility = View.GONE
            }
        } else {
            activity.binding.viewPager2.isUserInputEnabled = false
            activity.binding.linearLayout.visibility = View.GONE
            activity.binding.tabLayout.visibility = View.GONE
            activity.binding.tvSelected.visibility = View.GONE
        }
        // The controller shows only when isnext is "1" and the type is not "0".
        if (chapterInfo.data[0].sub_ct_isnext == "1") {
            if (chapterInfo.data[0].sub_ct_type == "0") {
                activity.binding.llController.visibility = View.GONE

            } else {
                activity.binding.llController.visibility = View.VISIBLE
            }
        } else {
            activity.binding.llController.visibility = View.GONE
        }
        // Attached after the adapter is set, since the mediator needs an adapter to build one tab
        // per page.
        TabLayoutMediator(
            activity.binding.tabLayout,
            activity.binding.viewPager2,
            ::configureTab
        ).attach()

        // Replaced on each response so a tap acts on this chapter's choices and preState.
        activity.binding.tvSelected.setOnClickListener { view ->
            onChoiceClicked(activity, chapterInfo, preState, view)
        }
        (activity.binding.viewPager2.tag as? ChoicePageListener)?.let {
            activity.binding.viewPager2.unregisterOnPageChangeCallback(it)
        }
        val pageListener = ChoicePageListener(chapterInfo, activity)
        activity.binding.viewPager2.registerOnPageChangeCallback(pageListener)
        activity.binding.viewPager2.tag = pageListener
    }

    private companion object {
        /**
         * Adds no text or icon; the mediator still creates one tab per page.
         */
        fun configureTab(tab: TabLayout.Tab, position: Int) {
        }

        /**
         * The current page index picks the choice. is_buy "0" loads the next sub-chapter, "2"
         * loads an ad first, and otherwise already_buy "1" loads the next sub-chapter, and
         * anything else opens the purchase dialog. is_buy is checked before already_buy.
         */
        fun onChoiceClicked(
            activity: LpPlayerActivity,
            chapterInfo: LpChapterSubInfo,
            preState: String,
            view: View
        ) {
            // Blocks repeated taps for 1000 ms so one choice does not start two loads or dialogs.
            activity.binding.tvSelected.isClickable = false
            Handler(activity.mainLooper).postDelayed({ reenableClick(activity) }, 1000)

            AppLog.log("current = ${activity.binding.viewPager2.currentItem}")

            val isBuyNum =
                chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_is_buy
            val allreadyBuyState =
                chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_already_buy

            if (isBuyNum == "0") {
                activity.loadChapterSub(
                    preState,
                    chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_index_key_next,
                    chapterInfo.data[0].sub_ct_index_key
                )
            } else if (isBuyNum == "2") {

                // Empty holder handed to the load callback together with the chapter data and
                // preState.
                val inter = Ref.ObjectRef<InterstitialAd?>()
                val adRequest = AdRequest.Builder().build()
                // Shows progress and locks swiping so the chosen page stays current while the ad
                // loads.
                activity.binding.progressAd.visibility = View.VISIBLE
                activity.binding.viewPager2.isUserInputEnabled = false
                InterstitialAd.load(
                    activity,
                    AppLog.adUnitId,
                    adRequest,
                    InterstitialLoadCallback(inter, activity, preState, chapterInfo)
                )

            } else if (allreadyBuyState == "1") {
                activity.loadChapterSub(
                    preState,
                    chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_index_key_next,
                    chapterInfo.data[0].sub_ct_index_key
                )
            } else {
                // Showing the dialog can throw, for example after the activity has saved its
                // state; the error is printed and no dialog appears.
                try {
                    ChoiceDialogFragment(
                        preState,
                        chapterInfo.data[0].sub_ct_index_key,
                        chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem]
                    ).apply {
                        listener = CouponCallback(activity, preState, chapterInfo)
                    }.show(
                        activity.supportFragmentManager,
                        "Buying Choice"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun reenableClick(activity: LpPlayerActivity) {
            activity.binding.tvSelected.isClickable = true
        }
    }

    /**
     * Only prints; pages and views stay as they were.
     */
    override fun onFailure(t: Throwable) {
        t.printStackTrace()
    }
}
