package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import qi.a_2;

/** 权限申请相关 */
abstract class PhotoPermissions {
  private static final String[] cameraPermission = new String[]{
      Manifest.permission.CAMERA
  };

  static void requestCamera(PhotoAttestionActivity activity) {
    if (a_2.c(activity,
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
        if (a_2.a(activity) < Build.VERSION_CODES.M && !a_2.c(
            activity,
            cameraPermission
        )
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (a_2.e(grantResults
        )) {
          activity.openCamera();
        }
        break;
    }
  }
}
