/*
 * Handles the system back press, enabled from construction: it notifies the main listener when
 * mapId is "0", otherwise the per listener with 1, then finishes the activity.
 */
package app.dalnoren.callback

import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.activity.LpPlayerActivity
import androidx.activity.OnBackPressedCallback
class BackPressHandler(private val activity: LpPlayerActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (activity.mapId == "0") {
            LpConfigKit.mMainListener.onPercentChange()
        } else {
            LpConfigKit.mPerListener.onPercentChange(1)
        }

        activity.finish()
    }
}
