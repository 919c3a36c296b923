/*
 * Toggles the gift icon panel on each click and records the new visibility on the activity, then
 * hides the live fragment's overlay.
 */
package com.telteto.vgame.activity;

import android.view.View;

import app.live2.LiveRoomFragment;

    public class PanelToggleClickListener implements View.OnClickListener {
        public final LiveStreamActivity activity;

        public PanelToggleClickListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // An INVISIBLE or GONE panel counts as hidden and is shown.
            if (this.activity.giftBinding.layoutIconGift.getVisibility() != View.VISIBLE) {
                this.activity.giftBinding.layoutIconGift.setVisibility(View.VISIBLE);
                LiveStreamActivity.setPanelVisible(this.activity, true);
            } else {
                // Hiding uses GONE rather than INVISIBLE, so the hidden panel also gives up its
                // layout space.
                this.activity.giftBinding.layoutIconGift.setVisibility(View.GONE);
                LiveStreamActivity.setPanelVisible(this.activity, false);
            }
            LiveRoomFragment fragment = this.activity.liveFragment;
            // The fragment field is null-checked, so the panel still toggles when no fragment is
            // set.
            if (fragment != null) {
                fragment.getBinding().layoutOverlay.setVisibility(View.GONE);
            }
        }
    }
