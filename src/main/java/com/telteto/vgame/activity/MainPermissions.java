/*
 * Asks for location, and for microphone plus camera, on the main activity, then continues with the
 * matching step once access exists. Each request method either runs its follow-up directly or
 * calls requestPermissions with its own code: 6 for coarse location, 5 for audio and camera.
 * handleResult receives that code back and, if all results are granted, runs the same follow-up,
 * checkGpsEnabled or reportAppOpen. Unknown codes reach the default branch and do nothing.
 */
package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/** 权限申请相关 */
abstract class MainPermissions {
  private static final String[] audioCameraPermissions = new String[]{
      Manifest.permission.RECORD_AUDIO,
      Manifest.permission.CAMERA
  };
  private static final String[] locationPermission = new String[]{
      Manifest.permission.ACCESS_COARSE_LOCATION,
  };

  /**
   * Only coarse location is asked for; if it is already held, the GPS check runs without a prompt.
   */
  static void requestLocation(MainActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity,
        locationPermission
    )) {
      activity.checkGpsEnabled();
    } else {
      ActivityCompat.requestPermissions(activity,
          locationPermission,
          6
      );
    }
  }

  static void requestAudioCamera(MainActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity,
        audioCameraPermissions
    )) {
      activity.reportAppOpen();
    } else {
      ActivityCompat.requestPermissions(activity,
          audioCameraPermissions,
          5
      );
    }
  }

  static void handleResult(MainActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 5:
        // For a target below 23 the grant array is not relied on alone; the permission actually
        // held decides, and if it is missing nothing runs.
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
          activity.reportAppOpen();
        }
        break;
      // 位置权限申请回调
      case 6:
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(
            activity,
            locationPermission
        )
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults
        )) {
          activity.checkGpsEnabled();
        }
        break;
      default:
        break;
    }
  }
}
