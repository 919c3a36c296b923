/*
 * Handles TimeLineActivity's recording-related permissions. requestRecordPermissions checks for
 * both audio and camera; it calls startCall at once when both are held, or requests them under
 * code 14. The activity passes permission results to onRequestPermissionsResult, which runs
 * startChat for code 13 or startCall for code 14, only when the grant results verify.
 */
package com.telteto.vgame.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * TimeLineActivity 的权限处理逻辑
 */
public abstract class TimeLinePermissions {

    // ── Permission request codes ────────────────────────────────────────────
    /** 录音权限请求码 */
    private static final int REQ_PERMISSION_RECORD       = 13;
    /** 录音权限请求码（含相机） */
    private static final int REQ_PERMISSION_RECORD_AUDIO = 14;

    // ── Permission lists ────────────────────────────────────────────────────────
    public static final String[] recordAudioPermissions = {
            "android.permission.RECORD_AUDIO"};

    /**
     * Both audio and camera must be held before startCall runs, whether they are checked up front
     * or verified in the result.
     */
    public static final String[] recordAudioCameraPermissions = {
            "android.permission.RECORD_AUDIO","android.permission.CAMERA"};


    /**
     * 处理录音相关权限请求结果并触发对应处理。
     *
     * @param activity 宿主 TimeLineActivity 实例（用于回调触发）
     */
    public static void onRequestPermissionsResult(TimeLineActivity activity, int requestCode, int[] grantResults) {
        // Codes other than 13 and 14 fall through to the default branch and are ignored.
        switch (requestCode) {
            case REQ_PERMISSION_RECORD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startChat();
                }
                break;

            case REQ_PERMISSION_RECORD_AUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startCall();
                }
                break;

            default:
                break;
        }
    }

    /**
     * A denial produces no call and no message; the activity stays where it was.
     */
    public static void requestRecordPermissions(TimeLineActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, recordAudioCameraPermissions)) {
            activity.startCall();
        } else {
            ActivityCompat.requestPermissions(activity,
                    recordAudioCameraPermissions,
                    REQ_PERMISSION_RECORD_AUDIO);
        }
    }



}
