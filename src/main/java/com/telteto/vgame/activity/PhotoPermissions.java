/*
 * Lets the photo attestation activity open the camera only after camera permission is granted. The
 * camera opens either directly when the permission is already held, or after the result for
 * request code 9 comes back through handleResult.
 */
package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/** 权限申请相关 */
abstract class PhotoPermissions {
  private static final String[] cameraPermission = new String[]{
      Manifest.permission.CAMERA
  };

  static void requestCamera(PhotoAttestionActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity,
        cameraPermission
    )) {
      activity.openCamera();
    } else {
      // 申请相机权限
      ActivityCompat.requestPermissions(activity,
          cameraPermission, 9
      );
    }
  }

  static void handleResult(PhotoAttestionActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 9:
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(
            activity,
            cameraPermission
        )
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        // An empty or denied result leaves the camera closed, and nothing here retries the
        // request.
        if (PermissionUtils.verifyPermissions(grantResults
        )) {
          activity.openCamera();
        }
        break;
    }
  }
}
