package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import qi.a_2;

/** 权限申请相关 */
abstract class AddPhotoPermissions {
  private static final String[] cameraPermission = new String[]{
      Manifest.permission.CAMERA
  };
  private static final String[] cameraRequestPermission = new String[]{
      Manifest.permission.CAMERA
  };

  static void requestCamera(AddPhotoTimeLineActivity activity) {
    // 检查是否已有相机权限，有则进入takePhoto 逻辑
    if (a_2.c(activity,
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
          activity.takePhoto();
        }
        break;
      case 1:
        if (a_2.a(activity) < Build.VERSION_CODES.M && !a_2.c(
            activity,
            cameraRequestPermission
        )
        ) {
          // 目标 SDK 低于 23 且未持有权限时不处理
          return;
        }
        if (a_2.e(grantResults
        )) {
          activity.pickPhoto();
        }
        break;
    }
  }
}
