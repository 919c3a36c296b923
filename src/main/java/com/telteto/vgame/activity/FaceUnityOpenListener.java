/*
 * Opens the face beauty panel on a click. It disables swiping, configures the FaceUnity view from
 * the beauty controller, shows the dummy frame overlay and hides the bottom bar. It registers a
 * FaceUnityPanelListener, which undoes the swipe and overlay changes and saves the beauty settings
 * when the panel closes.
 */
package com.telteto.vgame.activity;

import android.view.View;

import app.live2.LiveRoomFragment;

public class FaceUnityOpenListener implements View.OnClickListener {
    public final LiveStreamActivity activity;

    public FaceUnityOpenListener(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.liveFragment.getBinding().refreshLayout.setSwipeEnabled(false);
        ((com.telteto.vgame.customFaceUnity.ui.FaceUnityView) activity.liveFragment.getBinding().faceUnityView).applyConfig(LiveStreamActivity.getBeautyController(activity), false);
        ((com.telteto.vgame.customFaceUnity.ui.FaceUnityView) activity.liveFragment.getBinding().faceUnityView).setMyListener(new FaceUnityPanelListener(this));
        activity.liveFragment.getBinding().dummyFrame.setVisibility(View.VISIBLE);
        LiveRoomFragment fragment = activity.liveFragment;
        if (fragment != null) {
            fragment.getBinding().bottomBar.setVisibility(View.GONE);
        }
    }
}
