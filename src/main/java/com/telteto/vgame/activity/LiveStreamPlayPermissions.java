/*
 * Gates a live-stream screen's call and private-chat actions behind runtime permissions.
 * requestAudioPermissions starts the call at once when microphone and camera are already granted,
 * and otherwise asks for them under request code 3. handlePermissionResult later routes the
 * system's answer by request code.
 */
package com.telteto.vgame.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public abstract class LiveStreamPlayPermissions {
    public static final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
    public static final String[] audioCameraPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    public static void requestAudioPermissions(LiveStreamPlaySlideActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, audioCameraPermissions)) {
            target.startCall();
        } else {
            ActivityCompat.requestPermissions(target, audioCameraPermissions, 3);
        }
    }

    public static void handlePermissionResult(LiveStreamPlaySlideActivity target, int i, int[] grantResults) {
        switch (i) {
            case 2:
                // verifyPermissions passes only when every entry in grantResults is granted, so a
                // denial or an empty result does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openPrivateChat();
                }
                break;
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCall();
                }
                break;
        }
    }
}
