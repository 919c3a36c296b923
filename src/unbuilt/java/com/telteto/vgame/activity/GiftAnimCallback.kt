package com.telteto.vgame.activity

import android.view.View
import app.util.EventTracker
import com.telteto.vgame.bean.GiftPlay
import com.telteto.vgame.view.GiftAnimationView
import app.log.Logger
import ni.c_2

class GiftAnimCallback(private val activity: VideoServiceActivity) : GiftAnimationView.GiftCallback {

    /**
     * View changes are posted to the UI thread because views may only be touched there.
     */
    override fun onGiftDismissed(string: String) {
        activity.runOnUiThread { activity.binding.giftLayer.visibility = View.GONE }
    }

    override fun onGiftPlay() {
        EventTracker.getInstance().track()
        // currentGift() may be null, and then a null name is passed on.
        c_2.c().j(GiftPlay(activity.binding.frameView, activity.currentGift()?.englishName))
        Logger.requireMessage("IsCartoon : " + activity.currentGift()?.englishName)
    }
}
