/*
 * A Glide target that sets a loaded image as the fragment's voice background layout, logging the
 * background string on success and on failure. Clearing the load does nothing, so the last
 * background stays shown.
 */
package app.live2

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.log.Logger

class VoiceBackgroundTarget(
    val background: String,
    val fragment: LiveRoomFragment
) : CustomTarget<Any>() {

    fun showBackground(resource: Drawable, transition: Transition<in Drawable?>?) {
        Logger.log("setVoiceBackground applied " + background)
        // binding!! throws if the binding is null when the load finishes.
        fragment.binding!!.voiceBackgroundLayout.setBackground(resource)
    }

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // The cast requires the request to load a Drawable; any other resource type throws
        // ClassCastException.
        showBackground(resource as Drawable, transition as Transition<in Drawable?>?)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Logger.log("setVoiceBackground load failed " + background)
    }
}
