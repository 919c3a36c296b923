package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import qi.a_2;

abstract class IconPermissions {
  private static final String[] storagePermission = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  static void handleResult(
          IconAttestionActivity activity,
          int requestCode,
          int[] grantResults
  ) {
    if (requestCode == 2) {
      if (a_2.a(activity) < Build.VERSION_CODES.M && !a_2.c(
              activity,
              storagePermission
      )
      ) {
        // 目标 SDK 低于 23 且未持有权限时不处理
        return;
      }
      if (a_2.e(grantResults
      )) {
        activity.choosePhoto();
      }
    }
  }
}
