package app.motion

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Tells a single tap from a double tap: a second tap within [DOUBLE_TAP_MS] of the first makes one
 * onDoubleClick, and a tap that gets no second one makes onSingleClick once that time has passed.
 */
abstract class GestureClickListener : View.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    abstract fun onSingleClick(v: View)

    abstract fun onDoubleClick(v: View)

    override fun onClick(v: View) {
        val waiting = pending
        if (waiting != null) {
            handler.removeCallbacks(waiting)
            pending = null
            onDoubleClick(v)
        } else {
            val single = Runnable {
                pending = null
                onSingleClick(v)
            }
            pending = single
            handler.postDelayed(single, DOUBLE_TAP_MS)
        }
    }

    companion object {
        const val DOUBLE_TAP_MS = 300L
    }
}
