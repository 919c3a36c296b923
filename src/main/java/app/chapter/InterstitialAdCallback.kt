/*
 * Receives the interstitial ad load result for an ad-gated choice. A failed load logs the error,
 * clears the fragment's stored ad and hides the ad progress. A loaded ad is stored in extraInfo
 * and given a FullScreenCallback carrying the same index and info. It is then shown over the
 * activity.
 */
package app.chapter

import android.view.View
import app.util2.AppLog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zensatec.dalnoren.model.LpChapterSubInfo

class InterstitialAdCallback(
    private val index: Int,
    private val info: LpChapterSubInfo,
    private val fragment: ChapterPlayerFragment
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val error = adError.toString()
        AppLog.log(error)
        fragment.extraInfo = null
        fragment.binding.adProgress.visibility = View.GONE
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        fragment.extraInfo = interstitialAd
        // The content callback is attached before show, so it is in place for the whole time the
        // ad is displayed.
        interstitialAd.setFullScreenContentCallback(
            FullScreenCallback(
                index,
                info,
                fragment
            )
        )
        fragment.extraInfo?.show(fragment.requireActivity())
    }
}
