/*
 * Starts a live stream from a HomeFragment2 once camera and microphone access are held, and
 * requests both under code 15 when they are not. The fragment must forward its permission result
 * so that code 15 can start the stream.
 */
package app.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission request and result handling for HomeFragment2.
 */
abstract class CameraMicPermissionHelper {

    private static final String[] cameraAudioPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    static void requestCameraMicPermission(HomeFragment2 fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraAudioPermissions)) {
            fragment.startLiveStream();
        } else {
            fragment.requestPermissions(cameraAudioPermissions, 15);
        }
    }

    static void onRequestPermissionsResult(HomeFragment2 fragment, int requestCode, int[] grantResults) {
        if (requestCode == 15) {
            // All returned results must be granted, and apps targeting below API 23 also re-check
            // the permissions themselves.
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraAudioPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startLiveStream();
                }
            }
        }
    }
}
