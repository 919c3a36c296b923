package app.dalnoren.callback

import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.activity.LpPlayerActivity
import h.w0_2

/**
 * Enabled from construction, so back always reports progress and then closes.
 */
class BackPressHandler(private val activity: LpPlayerActivity) : w0_2(true) {

    override fun d() {
        if (activity.mapId == "0") {
            LpConfigKit.mMainListener.onPercentChange()
        } else {
            LpConfigKit.mPerListener.onPercentChange(1)
        }

        activity.finish()
    }
}
