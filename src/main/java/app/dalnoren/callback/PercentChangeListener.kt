/*
 * Forwards a percentage-change event to the main activity by reloading its chapter list.
 */
package app.dalnoren.callback

import com.zensatec.dalnoren.activity.LpMainActivity
import listener.CloseListener

class PercentChangeListener(@JvmField val activity: LpMainActivity) : CloseListener {

    override fun onPercentChange() {
        activity.loadChapterList()
    }
}
