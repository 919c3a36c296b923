/*
 * Logs each touch under a horizontal tag and returns false, so the event is not consumed and
 * normal handling goes on.
 */
package app.live2

import android.view.MotionEvent
import android.view.View
import app.log.Logger

class HorizontalTouchLogger : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        Logger.log("recyclerView horizontal " + view?.context + " " + event?.action + " " + view?.parent + " ")
        return false
    }
}
