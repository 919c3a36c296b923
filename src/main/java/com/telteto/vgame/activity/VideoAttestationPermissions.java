/*
 * Puts VideoAttestionActivity's pickVideo behind storage-read and camera permissions.
 * requestVideoPermissions calls pickVideo right away when both are held; otherwise it asks the
 * system under request code 17. The activity then forwards the result to
 * onRequestPermissionsResult, which calls pickVideo only for code 17 with verified grants.
 */
package com.telteto.vgame.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * VideoAttestionActivity 的权限检查逻辑
 * 包含权限：READ_EXTERNAL_STORAGE + CAMERA
 */
public abstract class VideoAttestationPermissions {

    // ── 权限请求码 ────────────────────────────────────────────────────────────
    private static final int REQUEST_PERMISSION_READ_STORAGE_AND_CAMERA = 17;

    // ── 权限清单 ────────────────────────────────────────────────────────────
    /** 视频认证所需：读存储 + 摄像头 */
    public static final String[] sVideoPermission = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    // ════════════════════════════════════════════════════════════════════════
    // 请求权限
    // ════════════════════════════════════════════════════════════════════════

    /**
     * 若已授权直接执行回调，否则发起权限请求。
     */
    public static void requestVideoPermissions(VideoAttestionActivity activity) {
        // Both permissions in the list must be held; holding only one still triggers a system
        // request for the pair.
        if (PermissionUtils.hasSelfPermissions(activity, sVideoPermission)) {
            activity.pickVideo();
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    sVideoPermission,
                    REQUEST_PERMISSION_READ_STORAGE_AND_CAMERA);
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // 权限结果回调
    // ════════════════════════════════════════════════════════════════════════

    /**
     * 处理权限请求结果。
     *
     * @param activity    宿主 Activity
     * @param requestCode 系统回调的 requestCode
     * @param grantResults 系统回调的 grantResults
     */
    public static void onRequestPermissionsResult(
            VideoAttestionActivity activity,
            int requestCode,
            int[] grantResults) {
        // The code is checked first, so results for other requests never reach verifyPermissions;
        // a denial leaves pickVideo uncalled.
        if (requestCode == REQUEST_PERMISSION_READ_STORAGE_AND_CAMERA
                && PermissionUtils.verifyPermissions(grantResults)) {
            activity.pickVideo();
        }
    }
}
