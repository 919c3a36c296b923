/*
 * Logs every touch with the view, its parent and the action, then returns false so the view still
 * handles the touch.
 */
package app.live2

import android.view.MotionEvent
import android.view.View
import app.log.Logger

class ChatTouchLogger : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        Logger.log("recyclerView " + view?.context + " " + event?.action + " " + view?.parent + " ")
        return false
    }
}
