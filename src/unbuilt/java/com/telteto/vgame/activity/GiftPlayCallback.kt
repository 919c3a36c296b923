/*
 * Hides the gift layer when a gift action arrives, and when an animation plays it records a
 * tracking event and posts a GiftPlay event with the frame view and the current gift's English
 * name.
 */
package com.telteto.vgame.activity

import android.view.View
import app.util.EventTracker
import com.telteto.vgame.bean.GiftPlay
import com.telteto.vgame.view.GiftAnimationView
import org.greenrobot.eventbus.EventBus
class GiftPlayCallback(private val activity: VideoServiceActivity) :
    GiftAnimationView.GiftCallback {

    override fun onGiftAction(string: String) {
        activity.runOnUiThread { activity.binding.giftLayer.visibility = View.GONE }
    }

    /**
     * A sticky post keeps the latest GiftPlay, so subscribers registered later still receive it.
     */
    override fun onPlayAnimation() {
        EventTracker.getInstance().track()
        // The !! throws NullPointerException when there is no current gift. GiftAnimCallback
        // passes null instead.
        EventBus.getDefault().postSticky(GiftPlay(activity.binding.frameView, activity.currentGift()!!.englishName))
    }
}
