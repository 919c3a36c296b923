/*
 * Receives payment success and failure from the in-app dialog opened by the drag listener it
 * holds; neither result triggers any action.
 */
package com.telteto.vgame.activity;

import inapp.InAppDialog;

public class InAppDialogListener implements InAppDialog.PayListener {
    public final SlideBannerDragListener dragListener;

    public InAppDialogListener(SlideBannerDragListener bannerDragListener) {
        dragListener = bannerDragListener;
    }

    @Override
    public void onSuccess(String str) {
    }

    @Override
    public void onFailed(String str) {
    }
}
