/*
 * Gates calls and private chats in a TimelineFragment2 on microphone and camera access.
 * requestMicPermission starts the call at once when both permissions are already held, and
 * otherwise asks for them with request code 23. The fragment must pass its permission result to
 * onRequestPermissionsResult, which acts only on codes 22 and 23.
 */
package app.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission request and result handling for TimelineFragment2.
 */
abstract class CallPermissionHelper {

    private static final String[] audioCameraPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    private static final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    static void requestMicPermission(TimelineFragment2 fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioCameraPermissions)) {
            fragment.startCall();
        } else {
            fragment.requestPermissions(audioCameraPermissions, 23);
        }
    }

    static void onRequestPermissionsResult(TimelineFragment2 fragment, int requestCode, int[] grantResults) {
        if (requestCode == 22) {
            // Code 22 checks only the microphone. For apps targeting below API 23 it also
            // re-checks the live permission state, and every reported grant must succeed before
            // the chat opens.
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startPrivateChat();
                }
            }
        } else if (requestCode == 23) {
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioCameraPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startCall();
                }
            }
        }
    }
}
