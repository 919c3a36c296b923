/*
 * On click, logs the follow status, then copies the follow state and the other user's ID from the
 * fragment at the activity's current position into the chat dialog and shows it under the tag
 * "pmLiveDialogFragment".
 */
package com.telteto.vgame.activity;

import android.view.View;

import app.log.Logger;
import app.live2.LiveContentFragment;

public class FollowClickListener implements View.OnClickListener {
    public final LiveStreamPlaySlideActivity activity;

    public FollowClickListener(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        activity = liveStreamPlaySlideActivity;
    }

    @Override
    public void onClick(View view) {
        Logger.log("pmLiveDialogFragment : status_follow = " + LiveStreamPlaySlideActivity.getFollowStatus(activity));
        // Follow state and the user whose chat opens come from the current fragment, set before the
        // dialog shows.
        LiveStreamPlaySlideActivity.getChatDialog(activity).setVjFollow(((LiveContentFragment)
                LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition)).followState);
        LiveStreamPlaySlideActivity.getChatDialog(activity).setOpenChat(((LiveContentFragment)
                LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition)).getOtherId());
        // Showing comes last so the dialog opens with the values just set for the current page
        // rather than those of an earlier page.
        LiveStreamPlaySlideActivity.getChatDialog(activity).show(activity.getSupportFragmentManager(), "pmLiveDialogFragment");
    }
}
