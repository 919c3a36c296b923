/*
 * Connects a gift animation view to the call screen. A gift action hides the gift layer, and the
 * start of playback records a tracking event, broadcasts the gift, and logs its name.
 */
package com.telteto.vgame.activity

import android.view.View
import app.util.EventTracker
import com.telteto.vgame.bean.GiftPlay
import com.telteto.vgame.view.GiftAnimationView
import app.log.Logger
import org.greenrobot.eventbus.EventBus
class GiftAnimCallback(private val activity: VideoServiceActivity) : GiftAnimationView.GiftCallback {

    override fun onGiftAction(string: String) {
        // Posted to the UI thread so this callback may arrive from any thread.
        activity.runOnUiThread { activity.binding.giftLayer.visibility = View.GONE }
    }

    override fun onPlayAnimation() {
        EventTracker.getInstance().track()
        // Posted as sticky, so subscribers that register later still get the latest GiftPlay. The
        // name is null when there is no current gift.
        EventBus.getDefault().postSticky(GiftPlay(activity.binding.frameView, activity.currentGift()?.englishName))
        Logger.requireMessage("IsCartoon : " + activity.currentGift()?.englishName)
    }
}
