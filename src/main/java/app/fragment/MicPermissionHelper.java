/*
 * Handles microphone and camera access for calls started from a VideoProfileFragment.
 * requestMicPermission either calls startCall immediately or requests both permissions with code
 * 17. onRequestPermissionsResult, fed by the fragment's own callback, starts the call for code 17,
 * opens a private chat for code 16 and ignores other codes.
 */
package app.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission request and result handling for VideoProfileFragment.
 */
abstract class MicPermissionHelper {

    private static final String[] audioCameraPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    private static final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    static void requestMicPermission(VideoProfileFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioCameraPermissions)) {
            fragment.startCall();
        } else {
            fragment.requestPermissions(audioCameraPermissions, 17);
        }
    }

    static void onRequestPermissionsResult(VideoProfileFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 16) {
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openPrivateChat();
                }
            }
        } else if (requestCode == 17) {
            // For code 17, both permissions must be granted in grantResults, and an app targeting
            // below API 23 must also hold them at this moment.
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioCameraPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startCall();
                }
            }
        }
    }
}
