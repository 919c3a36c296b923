package app.fragment;

import android.Manifest;

import qi.a_2;

/**
 * Permission request and result handling for HomeFragment2.
 */
abstract class CameraMicPermissionHelper {

    private static final String[] cameraAudioPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Starts the live stream at once if the check passes. Otherwise it requests with code 15, the
     * only code onRequestPermissionsResult answers.
     */
    static void requestCameraMicPermission(HomeFragment2 fragment) {
        if (a_2.c(fragment.getActivity(), cameraAudioPermissions)) {
            fragment.startLiveStream();
        } else {
            fragment.requestPermissions(cameraAudioPermissions, 15);
        }
    }

    static void onRequestPermissionsResult(HomeFragment2 fragment, int requestCode, int[] grantResults) {
        if (requestCode == 15) {
            if (a_2.a(fragment.getActivity()) >= 23 || a_2.c(fragment.getActivity(), cameraAudioPermissions)) {
                if (a_2.e(grantResults)) {
                    fragment.startLiveStream();
                }
            }
        }
    }
}
