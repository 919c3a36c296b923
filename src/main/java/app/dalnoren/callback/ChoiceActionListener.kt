/*
 * Chapter callback for choice pages: onAction notifies the main listener when mapId is "0",
 * otherwise the per listener with the position, then finishes; onStateChange loads a sub-chapter
 * using groupId.
 */
package app.dalnoren.callback

import app.chapter.ChapterCallback
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.activity.LpPlayerActivity

class ChoiceActionListener(private val activity: LpPlayerActivity) : ChapterCallback {

    override fun onAction(position: Int) {

        if (activity.mapId == "0") {
            LpConfigKit.mMainListener.onPercentChange()
        } else {
            LpConfigKit.mPerListener.onPercentChange(position)
        }

        activity.finish()
    }

    override fun onStateChange(keyState: String, preState: String) {
        activity.loadChapterSub(activity.groupId, keyState, preState)
    }
}
