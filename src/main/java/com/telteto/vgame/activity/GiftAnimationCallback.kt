/*
 * Responds to the gift animation view. On start it registers the gift player and posts a GiftPlay
 * event carrying the frame view and the gift's English name. On failure it hides the gift frame.
 */
package com.telteto.vgame.activity

import android.view.View
import app.binding.VideoActivityBinding
import app.live.announce.GiftAnimationView
import app.util.GiftAnimPlayer
import com.telteto.vgame.bean.GiftPlay
import org.greenrobot.eventbus.EventBus
internal class GiftAnimationCallback(private val activity: VideoServiceActivity) : GiftAnimationView.GiftAnimationCallback {
    override fun onStart() {
        GiftAnimPlayer.getInstance().register()
        // getGiftModel() is asserted non-null, so starting with no gift model throws.
        EventBus.getDefault().post(GiftPlay((activity.binding as VideoActivityBinding).frameView,
                activity.getGiftModel()!!.getEnglishName()))
    }

    override fun onFailed(message: String) {
        // The failure message is unused. The hide is posted through runOnUiThread, whatever thread
        // reports the failure.
        activity.runOnUiThread(Runnable { hideGiftOverlay(activity) })
    }

    companion object {
        private fun hideGiftOverlay(activity: VideoServiceActivity) {
            val binding = activity.binding as VideoActivityBinding
            binding.frameViewGift.visibility = View.GONE
        }
    }
}
