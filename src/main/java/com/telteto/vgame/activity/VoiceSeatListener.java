/*
 * Forwards Agora voice call events to the seat talking indicators in the live fragment, and
 * ignores join and offline events. A mute change marks the user's seat with "0". A role change to
 * 2 does the same, using the old role value as the seat key. Volume reports pass their vol and uid
 * strings straight through.
 */
package com.telteto.vgame.activity;

import app.agora.AgoraVoiceEngine;

    public class VoiceSeatListener implements AgoraVoiceEngine.CallEventListener {
        public final LiveStreamActivity activity;

        public VoiceSeatListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUserOffline2(int uid) {
        }

        @Override
        public void onClientRoleChanged2(int oldRole, int newRole) {
            // Only a new role of 2 updates a seat; any other role change does nothing.
            if (newRole == 2) {
                this.activity.liveFragment.updateSeatTalking(String.valueOf(oldRole), "0");
            }
        }

        @Override
        public void onUserJoined2(int uid) {
        }

        @Override
        public void onUserMuteAudio2(int uid, boolean muted) {
            // The muted flag is not checked, so muting and unmuting both set the seat to "0".
            this.activity.liveFragment.updateSeatTalking(String.valueOf(uid), "0");
        }

        @Override
        public void onAudioVolumeIndication2(String members, String vol, String uid) {
            this.activity.liveFragment.updateSeatTalking(vol, uid);
        }
    }
