/*
 * Lets a UserProfileFragment call a user only with microphone and camera access. With both held,
 * requestMicPermission calls callUser at once; otherwise it requests them under code 21. The
 * fragment forwards the outcome to onRequestPermissionsResult, which calls the user for code 21
 * and opens a private chat for code 20.
 */
package app.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission request and result handling for UserProfileFragment.
 */
abstract class VoicePermissionHelper {

    private static final String[] audioCameraPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    private static final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    static void requestMicPermission(UserProfileFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioCameraPermissions)) {
            fragment.callUser();
        } else {
            fragment.requestPermissions(audioCameraPermissions, 21);
        }
    }

    static void onRequestPermissionsResult(UserProfileFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 20) {
            // The chat path needs only the microphone: all results must be granted, and for
            // targets below API 23 the microphone must also be held now.
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openPrivateChat();
                }
            }
        } else if (requestCode == 21) {
            if (fragment.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(fragment.getActivity(), audioCameraPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.callUser();
                }
            }
        }
    }
}
