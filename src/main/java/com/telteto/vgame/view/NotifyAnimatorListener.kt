/*
 * Advances the announcement bubble queue from animation callbacks. When a bubble's slide ends
 * while the shared notify list still has items, the popup is dismissed, the head just shown is
 * dropped and the next item is requested. If the list is already empty, for example after the
 * close button cleared it, the popup is only dismissed.
 */
package com.telteto.vgame.view

import android.animation.Animator
import app.log.Logger

internal class NotifyAnimatorListener(private val message: String, private val popup: NotifyPopup) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (popup.notifyList.size > 0) {
            // Dismissed first: showAtLocation does nothing while the popup is still showing.
            popup.dismiss()
            // The head is removed before showNext so that the list's new first entry is the one
            // displayed.
            popup.notifyList.removeAt(0)
            popup.showNext()
        } else {
            Logger.requireMessage("NotifyPopup onAnimationEnd dismiss")
            popup.dismiss()

        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {

        Logger.requireMessage("NotifyPopup onAnimationStart $message")

    }
}
