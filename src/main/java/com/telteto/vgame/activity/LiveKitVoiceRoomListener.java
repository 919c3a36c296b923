/*
 * Maps LiveKit voice-room events onto seat state in the activity's live fragment. Most connection
 * events are only logged, and connect errors are also written to the log file. A published track,
 * or good or excellent connection quality, marks the participant connected; a lost connection or a
 * disconnect marks them disconnected. After a disconnect it asks the engine up to two times
 * whether the participant is back, and marks them connected again if so.
 */
package com.telteto.vgame.activity;

import android.os.Handler;
import android.os.Looper;

import app.log.LogFiles;
import app.log.Logger;

import com.telteto.vgame.utils.livekit.LiveKitEngine;

import io.livekit.android.room.participant.ConnectionQuality;

    public class LiveKitVoiceRoomListener implements LiveKitEngine.VoiceRoomListener {
        public final LiveStreamActivity activity;

        public LiveKitVoiceRoomListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConnected(boolean canPublish) {
            Logger.debug("LiveStream onConnected canPublish " + canPublish);
        }

        @Override
        public void onConnectError(String error) {
            Logger.debug("LiveStream onConnectError " + error);
            LogFiles.writeLog("ls LiveKit onConnectError >>  " + error);
        }

        @Override
        public void onTrackPublished(String uid) {
            this.activity.liveFragment.setParticipantDisconnected(uid, true);
        }

        @Override
        public void onSpeaking(String seatNo, String userId, String seatbeat) {
            this.activity.liveFragment.onAudioLevelReceived(userId, seatNo);
        }

        @Override
        public void onParticipantDisconnected(String participantIdentity) {
            Logger.debug("LiveStream onParticipantDisconnected " + participantIdentity);
            this.activity.liveFragment.setParticipantDisconnected(participantIdentity, false);
            // A main-looper Handler makes each recheck run on the UI thread, where the fragment's
            // views are updated.
            Handler handler = new Handler(Looper.getMainLooper());
            // One-element arrays let the lambda share a counter it can change and a reference to
            // its own Runnable, because captured locals must be effectively final.
            int[] retryCount = new int[]{0};
            Runnable[] retryRunnable = new Runnable[1];
            Runnable retryTask = () -> {
                this.checkParticipantInRoom(retryCount, participantIdentity, handler, retryRunnable);
            };
            // The task stores itself before the first post so checkParticipantInRoom can post the
            // same Runnable again.
            retryRunnable[0] = retryTask;
            // The first recheck runs 1000 ms after the disconnect event.
            handler.postDelayed(retryTask, 1000);
        }

        @Override
        public void onParticipantConnectionQualityChanged(String identity, ConnectionQuality quality) {
            Logger.debug("LiveStream onParticipantConnectionQualityChanged " + identity + " quality: " + quality);
            // Only LOST, GOOD and EXCELLENT change the state; any other quality value leaves the
            // current state unchanged.
            if (quality == ConnectionQuality.LOST) {
                this.activity.liveFragment.setParticipantDisconnected(identity, false);
            } else if (quality == ConnectionQuality.GOOD || quality == ConnectionQuality.EXCELLENT) {
                this.activity.liveFragment.setParticipantDisconnected(identity, true);
            }
        }

        @Override
        public void onReconnecting() {
            Logger.debug("LiveStream onReconnecting ");
        }

        @Override
        public void onRoleSwitched(boolean isSpeaker) {
            Logger.debug("LiveStream onRoleSwitched " + isSpeaker);
        }

        @Override
        public void onReconnected() {
            Logger.debug("LiveStream onReconnected ");
        }

        @Override
        public void onDisconnected() {
            Logger.debug("LiveStream onDisconnected ");
        }

        @Override
        public void onRoleSwitching() {
            Logger.debug("LiveStream onRoleSwitching ");
        }

        // Rechecks whether the participant is back in the room, retrying once more after 2 seconds.
        public final void checkParticipantInRoom(int[] retryCount, String participantIdentity, Handler handler, Runnable[] retryRunnable) {
            // The count goes up before the check, so the first run sees 1 and can post again, and
            // the second sees 2 and stops. That gives at most two checks, at 1 s and about 3 s
            // after the disconnect.
            retryCount[0] = retryCount[0] + 1;
            // If the participant is still missing after the second check, the seat stays marked
            // disconnected until another event changes it.
            if (LiveStreamActivity.getLiveKitEngine(this.activity).isParticipantInRoom(participantIdentity)) {
                this.activity.liveFragment.setParticipantDisconnected(participantIdentity, true);
            } else if (retryCount[0] < 2) {
                handler.postDelayed(retryRunnable[0], 2000);
            }
        }
    }
