/*
 * Static helpers that put two PersonSetActivity actions behind runtime permissions. Each request
 * method first checks its permission list. If every permission is already held, it calls the
 * activity action directly; otherwise it asks the system under its own request code. The activity
 * must forward its permission result to onRequestPermissionsResult, which maps the code back to
 * the same action and runs it only when the grant results verify.
 */
package com.telteto.vgame.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 个人设置页（PersonSetActivity）权限处理抽取类
 */
public abstract class PersonSetPermissions {

    /** 相册入口权限请求码 */
    private static final int REQ_PERMISSION_MEDIA = 4;
    /** 相机权限请求码 */
    private static final int REQ_PERMISSION_CAMERA = 5;

    /** 相册入口所需权限清单 */
    public static final String[] MEDIA_PERMISSIONS = {
            "android.permission.CAMERA"
    };

    /** 相机权限清单 */
    public static final String[] CAMERA_PERMISSIONS = {
            "android.permission.CAMERA"
    };

    /**
     * 请求相册入口所需权限；已授权则直接进入相册。
     *
     * @param activity PersonSetActivity 实例
     */
    public static void requestPhotoPermission(PersonSetActivity activity) {
        // When the permissions are already held, the album opens at once and no permission result
        // callback follows.
        if (PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
            activity.startAddAlbum();
        } else {
            // Request code 4 ties the later, asynchronous result back to startAddAlbum once the
            // activity forwards it.
            ActivityCompat.requestPermissions(activity,
                    MEDIA_PERMISSIONS,
                    REQ_PERMISSION_MEDIA);
        }
    }

    /**
     * 请求相机权限；已授权则直接调起拍照。
     *
     * @param activity PersonSetActivity 实例
     */
    public static void requestCameraPermission(PersonSetActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.startEditIcon();
        } else {
            ActivityCompat.requestPermissions(activity,
                    CAMERA_PERMISSIONS,
                    REQ_PERMISSION_CAMERA);
        }
    }

    /**
     * 处理权限请求结果。
     *
     * @param activity     PersonSetActivity 实例
     * @param requestCode  权限请求码
     * @param grantResults 授权结果数组
     */
    public static void onRequestPermissionsResult(
            PersonSetActivity activity,
            int requestCode,
            int[] grantResults) {

        // Unknown codes fall to the default branch and do nothing, so results from other requests
        // by the same activity pass through without effect.
        switch (requestCode) {
            case REQ_PERMISSION_MEDIA:
                // A denial on either branch is dropped silently: no action runs and nothing is
                // reported back to the activity.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startAddAlbum();
                }
                break;

            case REQ_PERMISSION_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startEditIcon();
                }
                break;

            default:
                break;
        }
    }
}
