/*
 * Switches between HD and SD on each click by updating the activity flag and the quality icon. It
 * then reconfigures the video resolution with the new setting.
 */
package com.telteto.vgame.activity;

import android.view.View;

import com.telteto.vgame.R;

    public class ResolutionToggleClickListener implements View.OnClickListener {
        public final LiveStreamActivity activity;

        public ResolutionToggleClickListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (LiveStreamActivity.isHdEnabled(this.activity)) {
                LiveStreamActivity.setHdMode(this.activity, Boolean.FALSE);
                this.activity.liveFragment.getBinding().ivCameraQuality.setImageResource(R.mipmap.ic_camera_sd);
            } else {
                LiveStreamActivity.setHdMode(this.activity, Boolean.TRUE);
                this.activity.liveFragment.getBinding().ivCameraQuality.setImageResource(R.mipmap.ic_camera_hd);
            }
            // This runs after the flag has changed, so configureVideoResolution receives the new
            // HD value, not the old one.
            this.activity.configureVideoResolution(false, LiveStreamActivity.isHdEnabled(this.activity), true);
        }
    }
