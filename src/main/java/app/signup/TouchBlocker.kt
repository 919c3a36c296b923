package app.signup

import android.view.MotionEvent
import android.view.View

// Giết sự kiện chạm — không để chạm lọt xuống nền bên dưới
class TouchBlocker : View.OnTouchListener {
    /**
     * Returning true for every event, including ACTION_DOWN, marks the touch handled.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }
}
