/*
 * Logs the view, parent and action of each touch, returning false so the view still receives it.
 */
package app.live2

import android.view.MotionEvent
import android.view.View
import app.log.Logger

class RecyclerTouchLogger : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        Logger.log("recyclerView " + view?.context + " " + event?.action + " " + view?.parent + " ")
        return false
    }
}
