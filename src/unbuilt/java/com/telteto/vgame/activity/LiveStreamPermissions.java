package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import qi.a_2;

abstract class LiveStreamPermissions {
  private static final String[] audioCameraPermissions = new String[]{
      Manifest.permission.RECORD_AUDIO,
      Manifest.permission.CAMERA
  };

  private static final String[] audioPermission = new String[]{
      Manifest.permission.RECORD_AUDIO
  };

  static void requestRecordAudio(LiveStreamPlaySlideActivity activity) {
    if (a_2.c(
        activity,
        audioCameraPermissions
    )) {
      activity.logWatchLiveCall();
    } else {
      ActivityCompat.requestPermissions(
          activity,
          audioCameraPermissions,
          4
      );
    }
  }

  static void handleResult(LiveStreamPlaySlideActivity activity, int requestCode,
                           int[] grantResults) {
    switch (requestCode) {
      case 4:
        if (a_2.a(activity) < Build.VERSION_CODES.M && !a_2.c(
            activity,
            audioCameraPermissions
        )
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (a_2.e(grantResults
        )) {
          activity.logWatchLiveCall();
        }
        break;
      case 3:
        if (a_2.a(activity) < Build.VERSION_CODES.M && !a_2.c(
            activity,
            audioPermission)
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (a_2.e(grantResults
        )) {
          activity.startPrivateChat();
        }
        break;
    }
  }
}
