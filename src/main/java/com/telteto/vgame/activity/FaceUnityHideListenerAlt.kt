/*
 * Closing the beauty panel hides the filter frame. The beauty settings are saved only if the
 * activity returns a game helper.
 */
package com.telteto.vgame.activity

import android.view.View
import app.binding.VideoActivityBinding
import com.telteto.vgame.customFaceUnity.ui.FaceUnityView
import face.beauty.FaceBeautyUtil
import io.ThreadUtils

internal class FaceUnityHideListenerAlt(private val activity: VideoServiceActivity) : FaceUnityView.DismissCallback {
    override fun onControlDismissed() {
        val binding = activity.binding as VideoActivityBinding
        binding.frameFilter.visibility = View.GONE
        if (activity.getGameHelper() != null) {
            // With beautyHolder null, the model argument is null.
            FaceBeautyUtil.updateAndSave(activity.getGameHelper(), activity.beautyHolder?.getModel(), ThreadUtils.defaultList())
        }
    }
}
