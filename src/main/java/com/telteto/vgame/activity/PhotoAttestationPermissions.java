/*
 * Calls PhotoAttestionActivity's openCamera when a permission result with request code 6 verifies
 * as granted; results with any other code are ignored.
 */
package com.telteto.vgame.activity;

import permissions.dispatcher.PermissionUtils;

/**
 * PhotoAttestionActivity 的权限处理抽取类。
 */
public abstract class PhotoAttestationPermissions {

    /** 跳转相机权限请求码 */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 6;

    /** 跳转相机所需权限清单 */
    public final static String[] CAMERA_PERMISSION = new String[]{
            "android.permission.CAMERA"};


    public static void onRequestPermissionsResult(PhotoAttestionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // A denied result leaves the camera closed without any notice.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.openCamera();
            }
        }
    }
}
