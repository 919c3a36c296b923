/*
 * Opens the private chat dialog from the page's chat icon. It logs the activity's follow status,
 * gives the dialog the current pager item's follow state and other id, then shows it under the tag
 * "pmLiveDialogFragment".
 */
package com.telteto.vgame.activity;

import android.view.View;

import app.log.Logger;

public class PmLiveClickListener implements View.OnClickListener {
    public final RoomEnterTask roomEnterTask;

    public PmLiveClickListener(RoomEnterTask task) {
        roomEnterTask = task;
    }

    @Override
    public void onClick(View v) {
        Logger.log("pmLiveDialogFragment : status_follow = " + LiveStreamPlaySlideActivity.getFollowStatus(roomEnterTask.activity));
        // Both setters run before show, so the dialog opens with this page's values.
        // currentPosition must index the pager item list.
        LiveStreamPlaySlideActivity.getChatDialog(roomEnterTask.activity).setVjFollow(LiveStreamPlaySlideActivity.getPagerItems(roomEnterTask.activity).get(roomEnterTask.activity.currentPosition).followState);
        LiveStreamPlaySlideActivity.getChatDialog(roomEnterTask.activity).setOpenChat(LiveStreamPlaySlideActivity.getPagerItems(roomEnterTask.activity).get(roomEnterTask.activity.currentPosition).getOtherId());
        LiveStreamPlaySlideActivity.getChatDialog(roomEnterTask.activity).show(roomEnterTask.activity.getSupportFragmentManager(), "pmLiveDialogFragment");
    }
}
