/*
 * Once the tip animation finishes, records in preferences that the tip has been shown and hides
 * the fragment's tip frame.
 */
package app.live2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.telteto.vgame.data.AppPreferences
import app.log.Logger

class CoverImageTarget(private val fragment: PlayPlayListFragment2) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        Logger.log("test onAnimationEnd ")
        AppPreferences.setCpIsTipPlayPlay(true)
        // GONE rather than INVISIBLE, so the frame stops taking up layout space.
        fragment.binding.frameTip.visibility = View.GONE
    }
}
