package com.telteto.vgame.activity

import android.view.View
import app.binding.VideoActivityBinding
import com.telteto.vgame.customFaceUnity.ui.FaceUnityView
import face.beauty.FaceBeautyUtil
import io.ThreadUtils

class FaceUnityDismissListener(private val vs: VideoServiceActivity) : FaceUnityView.DismissCallback {
    /**
     * Hides the frame that onFirstOption shows. Settings are saved only while a gameHelper exists,
     * and a null beautyHolder passes a null model.
     */
    override fun onDismiss2() {
        (vs.binding as VideoActivityBinding?)!!.frameFilter.visibility = View.GONE
        if (vs.gameHelper != null) {
            FaceBeautyUtil.updateAndSave(vs.gameHelper, vs.beautyHolder?.model, ThreadUtils.newList())
        }
    }
}
