package com.telteto.vgame.activity

import android.view.View
import app.util.EventTracker
import com.telteto.vgame.bean.GiftPlay
import com.telteto.vgame.view.GiftAnimationView
import ni.c_2

class GiftPlayCallback(private val activity: VideoServiceActivity) :
    GiftAnimationView.GiftCallback {

    override fun onGiftDismissed(string: String) {
        activity.runOnUiThread { activity.binding.giftLayer.visibility = View.GONE }
    }

    override fun onGiftPlay() {
        EventTracker.getInstance().track()
        // The !! throws NullPointerException when there is no current gift. GiftAnimCallback
        // passes null instead.
        c_2.c().j(GiftPlay(activity.binding.frameView, activity.currentGift()!!.englishName))
    }
}
