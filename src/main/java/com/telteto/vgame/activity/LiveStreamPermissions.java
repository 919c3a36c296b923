/*
 * Gates two live-stream actions on runtime permissions. requestRecordAudio runs logWatchLiveCall
 * at once if microphone and camera are both held, and otherwise asks for both under code 4.
 * handleResult later maps code 4 to the same call, and code 3, which is checked against the
 * microphone alone, to openPrivateChat. A result fires its action only when every entry in the
 * grant array came back granted.
 */
package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class LiveStreamPermissions {
  private static final String[] audioCameraPermissions = new String[]{
      Manifest.permission.RECORD_AUDIO,
      Manifest.permission.CAMERA
  };

  private static final String[] audioPermission = new String[]{
      Manifest.permission.RECORD_AUDIO
  };

  /**
   * Both permissions must be held; holding only one of them still triggers a request for the pair.
   */
  static void requestRecordAudio(LiveStreamPlaySlideActivity activity) {
    if (PermissionUtils.hasSelfPermissions(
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
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(
            activity,
            audioCameraPermissions
        )
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults
        )) {
          activity.logWatchLiveCall();
        }
        break;
      // Code 3 is rechecked against the microphone permission only, not the camera.
      case 3:
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(
            activity,
            audioPermission)
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults
        )) {
          activity.openPrivateChat();
        }
        break;
    }
  }
}
