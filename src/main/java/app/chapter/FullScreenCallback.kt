package app.chapter

import android.view.View
import com.google.android.gms.ads.FullScreenContentCallback
import com.zensatec.dalnoren.model.LpChapterSubInfo

/** After the interstitial that unlocks choice [index] closes, the player goes on to that choice's next step. */
class FullScreenCallback(
    private val index: Int,
    private val info: LpChapterSubInfo,
    private val fragment: ChapterPlayerFragment
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        fragment.extraInfo = null
        fragment.binding.adProgress.visibility = View.GONE
        fragment.callback.onStateChange(
            info.data[0].sub_ct_choise_list[index].sub_ct_choise_index_key_next,
            info.data[0].sub_ct_index_key
        )
    }
}
