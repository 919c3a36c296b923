package app.fragment;

import android.Manifest;

import qi.a_2;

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

    /**
     * Calls the user at once if the check passes. Otherwise it requests with code 21, which
     * onRequestPermissionsResult sends back to callUser.
     */
    static void requestMicPermission(UserProfileFragment fragment) {
        if (a_2.c(fragment.getActivity(), audioCameraPermissions)) {
            fragment.callUser();
        } else {
            fragment.requestPermissions(audioCameraPermissions, 21);
        }
    }

    static void onRequestPermissionsResult(UserProfileFragment fragment, int requestCode, int[] grantResults) {
        // Each request code has its own follow-up: 20 opens private chat and 21 calls the user.
        // Other codes are ignored.
        if (requestCode == 20) {
            if (a_2.a(fragment.getActivity()) >= 23 || a_2.c(fragment.getActivity(), audioPermissions)) {
                if (a_2.e(grantResults)) {
                    fragment.openPrivateChat();
                }
            }
        } else if (requestCode == 21) {
            if (a_2.a(fragment.getActivity()) >= 23 || a_2.c(fragment.getActivity(), audioCameraPermissions)) {
                if (a_2.e(grantResults)) {
                    fragment.callUser();
                }
            }
        }
    }
}
