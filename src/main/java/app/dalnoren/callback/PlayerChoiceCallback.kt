/*
 * Routes player chapter events. A finished chapter notifies a listener held by LpConfigKit and
 * closes the player, while a state change refreshes the coin text and loads the next sub-chapter.
 */
package app.dalnoren.callback

import app.chapter.ChapterCallback
import app.util2.AppLog
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.activity.LpPlayerActivity
import lp.dialog.PercentListener
import java.text.DecimalFormat

class PlayerChoiceCallback(@JvmField val activity: LpPlayerActivity) : ChapterCallback {

    override fun onAction(chapterIndex: Int) {
        // mapId "0" uses mMainListener, which must be a PercentChangeListener or the cast throws;
        // other ids pass chapterIndex to mPerListener.
        if (activity.mapId == "0") {
            (LpConfigKit.mMainListener as PercentChangeListener).onPercentChange()
        } else {
            (LpConfigKit.mPerListener as PercentListener).onPercentChange(chapterIndex)
        }
        activity.finish()
    }

    override fun onStateChange(keySateNext: String, preState: String) {
        val formattedCoins = DecimalFormat("#,###,###,###,###.##").format(AppLog.wallet.toDouble())

        activity.binding.tvCoupon.text = formattedCoins
        activity.loadChapterSub(activity.groupId, keySateNext, preState)
    }
}
