/*
 * Spins ImageViews endlessly and stops them, keeping one animator per view in a weak map so views
 * can still be collected.
 */
package app.util2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import java.util.WeakHashMap

val animators = WeakHashMap<ImageView, ObjectAnimator>()

fun startSpin(view: ImageView) {
    val existing = animators[view]
    if (existing?.isRunning == true) return  // already running

    // Starts from the current angle and turns a full circle every 800 ms at constant speed.
    ObjectAnimator.ofFloat(view, "rotation", view.rotation, view.rotation + 360f).apply {
        duration = 800L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        start()
        animators[view] = this
    }
}

fun stopSpin(view: ImageView) {
    animators.remove(view)?.cancel()
    view.rotation = 0f  // reset
}
