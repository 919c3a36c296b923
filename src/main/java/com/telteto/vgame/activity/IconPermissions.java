/*
 * Handles the permission result for request code 2 on the icon activity: once write access to
 * external storage is granted it opens the photo chooser, while other codes and denials do
 * nothing.
 */
package com.telteto.vgame.activity;

import android.Manifest;
import android.os.Build;

import permissions.dispatcher.PermissionUtils;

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
      if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(
              activity,
              storagePermission
      )
      ) {
        // 目标 SDK 低于 23 且未持有权限时不处理
        return;
      }
      // verifyPermissions fails on an empty array, so a cancelled request does not open the
      // chooser.
      if (PermissionUtils.verifyPermissions(grantResults
      )) {
        activity.choosePhoto();
      }
    }
  }
}
