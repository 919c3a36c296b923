/*
 * Mutes the slide activity when a call starts and restores its sound one minute later. onStart
 * runs the steps in order: mute, restore the game push view, store the call's group ID in
 * coverUrl, close the current page's chat-link dialog and reset the gift dialog if either exists,
 * set state code 1, then start a fresh countdown. onError only logs. The nested timer keeps this
 * listener so it can reach the activity when it finishes.
 */
package com.telteto.vgame.activity;

import app.live2.LiveContentFragment;
import app.log.Logger;

import com.telteto.vgame.base.BaseCall;

public class CallStartListener implements BaseCall.onCallBack {
    public final LiveStreamPlaySlideActivity activity;
    public final BaseCall call;

    public CallStartListener(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, BaseCall baseCall) {
        activity = liveStreamPlaySlideActivity;
        call = baseCall;
    }

    @Override
    public void onError(String str) {
        Logger.log("BaseCall : onError " + str);
    }

    @Override
    public void onStart(String str) {
        Logger.log("BaseCall : onStart " + str);
        LiveStreamPlaySlideActivity.setMuted(activity, true);
        Logger.log("BaseCall.onCallBack() " + str);
        activity.restoreGameFullPushView();
        activity.coverUrl = call.getGroupID();
        // The page at currentPosition is looked up twice, once for the null check and once for the
        // close, so both must see the same position.
        if (((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition)).chatLinkDialog != null) {
            ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition)).chatLinkDialog.closeDialog();
        }
        if (LiveStreamPlaySlideActivity.getGiftDialog(activity) != null) {
            LiveStreamPlaySlideActivity.getGiftDialog(activity).reset();
        }
        LiveStreamPlaySlideActivity.setStateCode(activity, 1);
        LiveStreamPlaySlideActivity liveStreamPlaySlideActivity = activity;
        // Cancelling the earlier timer first stops its onFinish from firing mid-call: if a second
        // call starts 30 s after the first, the old timer would otherwise unmute 30 s into the new
        // minute.
        if (liveStreamPlaySlideActivity.countdownTimer3 != null) {
            liveStreamPlaySlideActivity.countdownTimer3.cancel();
        }
        liveStreamPlaySlideActivity.countdownTimer3 = null;
        // one-minute countdown ticking every second
        liveStreamPlaySlideActivity.countdownTimer3 = new CallCountdownTimer(this, 60000L, 1000L);
        activity.countdownTimer3.start();
    }

    /** Counts the minute after a call starts; when it runs out the stream's sound comes back. */
    static class CallCountdownTimer extends android.os.CountDownTimer {
        private final CallStartListener listener;

        CallCountdownTimer(CallStartListener listener, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // onTick does nothing, so the timer only delays this unmute by 60000 ms after start().
            LiveStreamPlaySlideActivity.setMuted(listener.activity, false);
        }
    }
}
