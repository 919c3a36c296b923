package com.telteto.vgame.activity;

import android.os.CountDownTimer;

import app.log.Logger;

/** Time the stream gets to come back after it started loading; when it runs out the room is joined again. */
class ReconnectTimer extends CountDownTimer {
    private final LiveStreamPlaySlideActivity activity;

    ReconnectTimer(LiveStreamPlaySlideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Logger.log("TxVideoView PLAY_EVT_PLAY_LOADING timeReConnect finish");
        activity.recoverAfterNetwork(true);
    }
}
