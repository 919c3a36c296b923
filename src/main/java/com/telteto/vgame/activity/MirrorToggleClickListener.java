/*
 * Flips the activity's mirror flag on each click, applies the new value to the stream pusher
 * through SPManager.setMirror, and swaps the mirror button's icon to match.
 */
package com.telteto.vgame.activity;

import com.pridelix.StreamPusher.sdk.SPManager;

import android.view.View;

import com.telteto.vgame.R;

    public class MirrorToggleClickListener implements View.OnClickListener {
        public final LiveStreamActivity activity;

        public MirrorToggleClickListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (LiveStreamActivity.isMirrorEnabled(this.activity)) {
                LiveStreamActivity.setMirrorEnabled(this.activity, false);
            } else {
                LiveStreamActivity.setMirrorEnabled(this.activity, true);
            }
            // The flag is read back after it is set, so the pusher and the icon below both follow
            // the stored value.
            SPManager.setMirror(LiveStreamActivity.isMirrorEnabled(this.activity), false);
            if (LiveStreamActivity.isMirrorEnabled(this.activity)) {
                this.activity.liveFragment.getBinding().ivCameraMirror.setImageResource(R.mipmap.ic_live_camera_mirror2);
            } else {
                this.activity.liveFragment.getBinding().ivCameraMirror.setImageResource(R.mipmap.ic_live_camera_mirror);
            }
        }
    }
