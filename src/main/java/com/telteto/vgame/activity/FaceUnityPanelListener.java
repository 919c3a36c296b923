/*
 * Runs when the face beauty panel closes and reaches the activity through the opener listener that
 * created it. It hides the dummy frame overlay and re-enables swiping. When face beauty params
 * exist, it saves the beauty controller's model into them, the same steps DummyFrameTouchListener
 * takes on a touch.
 */
package com.telteto.vgame.activity;

import android.view.View;

import com.telteto.vgame.customFaceUnity.ui.FaceUnityView;

import io.ThreadUtils;

import face.beauty.FaceBeautyUtil;

public class FaceUnityPanelListener implements FaceUnityView.DismissCallback {
    public final FaceUnityOpenListener openListener;

    public FaceUnityPanelListener(FaceUnityOpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public void onControlDismissed() {
        openListener.activity.liveFragment.getBinding().dummyFrame.setVisibility(View.GONE);
        openListener.activity.liveFragment.getBinding().refreshLayout.setSwipeEnabled(true);
        if (LiveStreamActivity.getFaceBeautyParams(openListener.activity) != null)
            FaceBeautyUtil.updateAndSave(LiveStreamActivity.getFaceBeautyParams(openListener.activity), LiveStreamActivity.getBeautyController(openListener.activity).getModel(), ThreadUtils.defaultList());
    }
}
