/*
 * Receives the interstitial ad load result for the player screen and stores it in the shared
 * adHolder, so the caller sees the same ad. A loaded ad gets an InterstitialContentCallback built
 * from the chapter data and is shown at once. A failed load clears the holder, re-enables the
 * controls and hides the progress indicator.
 */
package app.dalnoren.callback

import android.view.View
import app.util2.AppLog
import com.zensatec.dalnoren.activity.LpPlayerActivity
import com.zensatec.dalnoren.model.LpChapterSubInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref
import com.google.android.gms.ads.LoadAdError

class InterstitialLoadCallback(
    @JvmField val adHolder: Ref.ObjectRef<InterstitialAd?>,
    @JvmField val activity: LpPlayerActivity,
    @JvmField val chapterKey: String,
    @JvmField val chapterInfo: LpChapterSubInfo
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        AppLog.log(error.toString())
        adHolder.element = null

        activity.binding.tvSelected.isClickable = true
        activity.binding.viewPager2.isUserInputEnabled = true
        activity.binding.progressAd.visibility = View.GONE

    }

    override fun onAdLoaded(ad: InterstitialAd) {
        adHolder.element = ad

        // The content callback is set before show so the ad's full-screen events reach it.
        adHolder.element?.setFullScreenContentCallback(
            InterstitialContentCallback(
                activity,
                chapterKey,
                chapterInfo
            )
        )

        adHolder.element?.show(activity)
    }
}
