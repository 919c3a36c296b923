/*
 * Maps the action dialog's callbacks onto the video activity. Showing the dialog hides the
 * sound-off and reverse buttons, and the four options open the beauty panel, toggle mirroring,
 * show the AR dialog and switch camera. Every callback works through the activity's binding,
 * arDialog or callPlayer.
 */
package com.telteto.vgame.activity

import android.view.View
import app.binding.VideoActivityBinding
import com.telteto.vgame.dialog.ActionDialog

/**
 * 控件点击
 */
class VideoServiceActivityControlListener(private val vs: VideoServiceActivity) : ActionDialog.ActionListener {
    /**
     * INVISIBLE rather than GONE keeps the two buttons' layout space, so the views around them
     * don't shift while the dialog is up.
     */
    override fun onVisibilityChanged(isShow: Boolean) {
        if (isShow) {
            (vs.binding as VideoActivityBinding?)!!.soundOff.visibility = View.INVISIBLE
            (vs.binding as VideoActivityBinding?)!!.reverse.visibility = View.INVISIBLE
        } else {
            (vs.binding as VideoActivityBinding?)!!.soundOff.visibility = View.VISIBLE
            (vs.binding as VideoActivityBinding?)!!.reverse.visibility = View.VISIBLE
        }
    }

    override fun onThirdOption() {
        // The isAdded check stops a repeated tap from showing a dialog fragment that is already
        // attached, which the fragment manager would reject.
        if (!vs.arDialog!!.isAdded) vs.arDialog!!.show(vs.supportFragmentManager, "ar")
    }

    override fun onFourthOption() {
        vs.callPlayer?.switchCamera(vs, false)
    }

    override fun onSecondOption() {
        vs.callPlayer?.toggleMirror()
    }

    override fun onFirstOption() {
        // Without a camera renderer the beauty panel and its frame are not opened at all.
        if (vs.callPlayer == null) return

        (vs.binding as VideoActivityBinding?)!!.faceunityControl.applyConfig(vs.beautyHolder, false)
        (vs.binding as VideoActivityBinding?)!!.faceunityControl.setMyListener(FaceUnityHideListenerAlt(vs))
        (vs.binding as VideoActivityBinding?)!!.frameFilter.visibility = View.VISIBLE
    }
}
