/*
 * Closes the beauty overlay on the first touch. On ACTION_DOWN it hides the dummy frame and
 * re-enables swiping. When face beauty params exist, it saves the beauty controller's model into
 * them through FaceBeautyUtil on the default thread list.
 */
package com.telteto.vgame.activity;

import android.view.MotionEvent;
import android.view.View;

import app.log.Logger;

import face.beauty.FaceBeautyUtil;

import io.ThreadUtils;

public class DummyFrameTouchListener implements View.OnTouchListener {
    public final LiveStreamActivity activity;

    public DummyFrameTouchListener(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("Check dummyFrame touch " + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.liveFragment.getBinding().dummyFrame.setVisibility(View.GONE);
            activity.liveFragment.getBinding().refreshLayout.setSwipeEnabled(true);
            if (LiveStreamActivity.getFaceBeautyParams(activity) != null)
                FaceBeautyUtil.updateAndSave(LiveStreamActivity.getFaceBeautyParams(activity), LiveStreamActivity.getBeautyController(activity).getModel(), ThreadUtils.defaultList());
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // processes it.
        return false;
    }
}
