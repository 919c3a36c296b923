package com.telteto.vgame.activity;

import android.Manifest;

import a2.b_2;

import yt.a_2;

public abstract class LiveStreamPlayPermissions {
    public static final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
    public static final String[] audioCameraPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    public static void requestAudioPermissions(LiveStreamPlaySlideActivity target) {
        if (a_2.b(target, audioCameraPermissions)) {
            target.callWatchLive();
        } else {
            b_2.v(target, audioCameraPermissions, 3);
        }
    }

    public static void handlePermissionResult(LiveStreamPlaySlideActivity target, int i, int[] grantResults) {
        switch (i) {
            case 2:
                if (a_2.d(grantResults)) {
                    target.openPrivateChat();
                }
                break;
            case 3:
                if (a_2.d(grantResults)) {
                    target.callWatchLive();
                }
                break;
        }
    }
}
