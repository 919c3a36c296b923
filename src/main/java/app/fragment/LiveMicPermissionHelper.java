/*
 * Decides whether a TimelineFragment may start a call, which needs both microphone and camera
 * access. If both are held, requestMicPermission calls startCall directly; otherwise it requests
 * them under code 19. The result must be routed to onRequestPermissionsResult, where code 19
 * starts the call and code 18 opens a private chat.
 */
package app.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission request and result handling for TimelineFragment.
 */
abstract class LiveMicPermissionHelper {

    private static final String[] audioCameraPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    private static final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    static void requestMicPermission(TimelineFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioCameraPermissions)) {
            fragment.startCall();
        } else {
            fragment.requestPermissions(audioCameraPermissions, 19);
        }
    }

    static void onRequestPermissionsResult(TimelineFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 18) {
            // Below target API 23, the permission must also be held right now, in addition to
            // verifyPermissions passing on the returned results.
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startPrivateChat();
                }
            }
        } else if (requestCode == 19) {
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioCameraPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startCall();
                }
            }
        }
    }
}
