/*
 * Relays LiveKit room events for a viewer to the play page. Both the first connection and any
 * later role switch pass the publish flag to applyPlayState, which sets the mic state. Every other
 * event is only logged, and connection errors are also written to the log file.
 */
package com.telteto.vgame.activity;

import app.log.LogFiles;
import app.log.Logger;

import com.telteto.vgame.utils.livekit.LiveKitEngine;

import io.livekit.android.room.participant.ConnectionQuality;

/** LiveKit seat-room events for a viewer: connection state is logged, errors also to the log file. */
public class VoiceRoomListener implements LiveKitEngine.VoiceRoomListener {
    public final LiveStreamPlaySlideActivity activity;

    public VoiceRoomListener(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoleSwitched(boolean canPublish) {
        // canPublish comes straight from LiveKit; true means the local user may now publish audio.
        LiveStreamPlaySlideActivity.applyPlayState(activity, canPublish);
    }

    @Override
    public void onConnected(boolean canPublish) {
        Logger.debug("LiveStreamPlaySlide onConnected canPublish " + canPublish);
        // The state is also applied on connect, so a viewer who joins already able to publish gets
        // the right mic state without waiting for a role switch.
        LiveStreamPlaySlideActivity.applyPlayState(activity, canPublish);
    }

    @Override
    public void onTrackPublished(String identity) {
        Logger.debug("LiveStreamPlaySlide onTrackPublished " + identity);
    }

    @Override
    public void onDisconnected() {
        Logger.debug("LiveStreamPlaySlide onDisconnected");
    }

    @Override
    public void onConnectError(String message) {
        Logger.debug("LiveStreamPlaySlide onConnectError " + message);
        // Only errors go to the persistent log file as well, tagged with the activity's logTag so
        // they can be matched to this room.
        LogFiles.writeLog(activity.logTag + " LiveKit onConnectError >> " + message);
    }

    @Override
    public void onSpeaking(String identity, String audioLevel, String sid) {
    }

    @Override
    public void onParticipantDisconnected(String identity) {
        Logger.debug("LiveStreamPlaySlide onParticipantDisconnected " + identity);
    }

    @Override
    public void onParticipantConnectionQualityChanged(String identity, ConnectionQuality quality) {
        Logger.debug("LiveStreamPlaySlide connection quality " + identity + " " + quality);
    }

    @Override
    public void onReconnecting() {
        Logger.debug("LiveStreamPlaySlide onReconnecting");
    }

    @Override
    public void onReconnected() {
        Logger.debug("LiveStreamPlaySlide onReconnected");
    }

    @Override
    public void onRoleSwitching() {
        Logger.debug("LiveStreamPlaySlide onRoleSwitching");
    }
}
