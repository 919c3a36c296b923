/*
 * Hides the ad spinner, lets the pager take swipes and loads the step after the choice on the
 * current page.
 */
package app.dalnoren.callback

import android.view.View
import com.google.android.gms.ads.FullScreenContentCallback
import com.zensatec.dalnoren.activity.LpPlayerActivity
import com.zensatec.dalnoren.model.LpChapterSubInfo

/** After the interstitial that unlocks the current page's choice closes, the player loads that choice's next step. */
class InterstitialContentCallback(
    private val activity: LpPlayerActivity,
    private val chapterKey: String,
    private val chapterInfo: LpChapterSubInfo
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        activity.binding.progressAd.visibility = View.GONE
        activity.binding.viewPager2.isUserInputEnabled = true
        // Only data[0] is read: on page 2 the third choice's next key loads, with this step's key
        // as the previous one.
        activity.loadChapterSub(
            chapterKey,
            chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_index_key_next,
            chapterInfo.data[0].sub_ct_index_key
        )
    }
}
