package com.telteto.vgame.activity;

import android.view.View;

import app.log.Logger;
import app.live2.LiveContentFragment;

/**
 * Opens the private chat dialog for the anchor shown at the current pager position.
 */
public class FollowClickListener implements View.OnClickListener {
    public final LiveStreamPlaySlideActivity activity;

    public FollowClickListener(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        activity = liveStreamPlaySlideActivity;
    }

    @Override
    public void onClick(View view) {
        Logger.log("pmLiveDialogFragment : status_follow = " + LiveStreamPlaySlideActivity.getRoomName3(activity));
        // Follow state, anchor name and other user ID all come from the current fragment. They are
        // set before showDialog so the dialog opens with them.
        LiveStreamPlaySlideActivity.getChatDialog(activity).setFollowStatus(((LiveContentFragment)
                LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition)).followState);
        LiveStreamPlaySlideActivity.getChatDialog(activity).setAnchorName(((LiveContentFragment)
                LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition)).anchorName);
        LiveStreamPlaySlideActivity.getChatDialog(activity).setOtherUserId(((LiveContentFragment)
                LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition)).getOtherId());
        LiveStreamPlaySlideActivity.getChatDialog(activity).showDialog(activity.getSupportFragmentManager(), "pmLiveDialogFragment");
    }
}
