/*
 * Consumes every touch it receives, returning true so views beneath never respond.
 */
package app.signup

import android.view.MotionEvent
import android.view.View

class RegistrationTouchBlocker : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        return true
    }
}
