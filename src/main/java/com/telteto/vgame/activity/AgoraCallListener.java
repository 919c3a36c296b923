package com.telteto.vgame.activity;

import app.agora.AgoraVoiceEngine;
import app.log.Logger;

/** Agora voice-room events for a viewer: the local role change sets the mic state, the rest is logged. */
public class AgoraCallListener implements AgoraVoiceEngine.CallEventListener {
    public final LiveStreamPlaySlideActivity activity;

    public AgoraCallListener(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserJoined2(int uid) {
        Logger.debug("LiveStreamPlaySlide agora onUserJoined " + uid);
    }

    @Override
    public void onUserOffline2(int uid) {
        Logger.debug("LiveStreamPlaySlide agora onUserOffline " + uid);
    }

    @Override
    public void onUserMuteAudio2(int uid, boolean muted) {
        Logger.debug("LiveStreamPlaySlide agora onUserMuteAudio " + uid + " " + muted);
    }

    @Override
    public void onClientRoleChanged2(int uid, int newRole) {
        // Agora's broadcaster role is 1; only a broadcaster may speak.
        LiveStreamPlaySlideActivity.applyPlayState(activity, newRole == 1);
    }

    @Override
    public void onAudioVolumeIndication2(String msg, String uid, String totalVolume) {
    }
}
