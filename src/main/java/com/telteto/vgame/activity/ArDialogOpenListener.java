/*
 * Opens the AR sticker sheet on a click: while the sheet is not already added, it turns off
 * pull-to-refresh swiping, shows the sheet under the "ar" tag and hides the bottom bar.
 */
package com.telteto.vgame.activity;

import android.view.View;

import app.live2.LiveRoomFragment;

public class ArDialogOpenListener implements View.OnClickListener {
    public final LiveStreamActivity activity;

    public ArDialogOpenListener(LiveStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The isAdded check keeps a repeated click from showing the same sheet a second time.
        if (!LiveStreamActivity.getArStickerSheet(activity).isAdded()) {
            LiveRoomFragment fragment = activity.liveFragment;
            if (fragment != null) {
                fragment.getBinding().refreshLayout.setSwipeEnabled(false);
            }
            LiveStreamActivity.getArStickerSheet(activity).show(activity.getSupportFragmentManager(), "ar");
            if (fragment != null) {
                fragment.getBinding().bottomBar.setVisibility(View.GONE);
            }
        }
    }
}
