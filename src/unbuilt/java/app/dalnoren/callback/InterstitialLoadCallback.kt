package app.dalnoren.callback

import android.view.View
import app.util2.AppLog
import com.zensatec.dalnoren.activity.LpPlayerActivity
import com.zensatec.dalnoren.model.LpChapterSubInfo
import je.a_2
import je.b_2
import kotlin.jvm.internal.Ref
import xd.l_2

class InterstitialLoadCallback(
    @JvmField val adHolder: Ref.ObjectRef<a_2?>,
    @JvmField val activity: LpPlayerActivity,
    @JvmField val chapterKey: String,
    @JvmField val chapterInfo: LpChapterSubInfo
) : b_2() {

    /**
     * On error the holder is emptied, and the next button, swiping and loading overlay are
     * restored so the screen does not stay blocked.
     */
    override fun a(error: l_2) {
        AppLog.log(error.toString())
        adHolder.element = null

        activity.binding.btnNext.isClickable = true
        activity.binding.viewPager.isUserInputEnabled = true
        activity.binding.layoutLoading.visibility = View.GONE

    }

    override fun b(ad: a_2) {
        // The ad is stored in the shared holder before the content callback is attached and e is
        // called with the activity.
        adHolder.element = ad

        adHolder.element?.c(
            InterstitialContentCallback(
                activity,
                chapterKey,
                chapterInfo
            )
        )

        adHolder.element?.e(activity)
    }
}
