/*
 * Gates taking and picking timeline photos on camera permission. requestCamera takes a photo at
 * once if the camera permission is held, or otherwise requests it under code 0. handleResult maps
 * code 0 to takePhoto and code 1 to pickPhoto, each only when all results were granted.
 */
package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/** 权限申请相关 */
abstract class AddPhotoPermissions {
  private static final String[] cameraPermission = new String[]{
      Manifest.permission.CAMERA
  };
  /**
   * Holds the same single camera permission; it is the set rechecked for code 1 results.
   */
  private static final String[] cameraRequestPermission = new String[]{
      Manifest.permission.CAMERA
  };

  static void requestCamera(AddPhotoTimeLineActivity activity) {
    // 检查是否已有相机权限，有则进入takePhoto 逻辑
    if (PermissionUtils.hasSelfPermissions(activity,
        cameraPermission
    )) {
      activity.takePhoto();
    } else {
      // 申请相机权限
      ActivityCompat.requestPermissions(activity,
          cameraPermission, 0
      );
    }
  }

  static void handleResult(AddPhotoTimeLineActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(
            activity,
            cameraPermission
        )
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults
        )) {
          activity.takePhoto();
        }
        break;
      case 1:
        // Code 1 is rechecked against the camera permission before pickPhoto can run.
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(
            activity,
            cameraRequestPermission
        )
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults
        )) {
          activity.pickPhoto();
        }
        break;
    }
  }
}
