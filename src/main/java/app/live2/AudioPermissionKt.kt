/*
 * Requests microphone and camera runtime permissions for ProfileDetailFragment and sends results,
 * by request code, to its granted callbacks; a denial calls nothing.
 */
package app.live2

import android.Manifest
import permissions.dispatcher.PermissionUtils

val AUDIO_AND_CAMERA_PERMISSIONS = arrayOf(
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.CAMERA
)

val RECORD_AUDIO_ONLY = arrayOf(
    Manifest.permission.RECORD_AUDIO
)

fun ProfileDetailFragment.requestRecordPermissions() {
    val granted = PermissionUtils.hasSelfPermissions(
        requireActivity(),
        *AUDIO_AND_CAMERA_PERMISSIONS
    )
    if (granted) {
        onAudioAndCameraGranted()
    } else {
        // Code 10 must match the branch in handlePermissionResult, which calls
        // onAudioAndCameraGranted only if every result is granted.
        requestPermissions(
            AUDIO_AND_CAMERA_PERMISSIONS,
            10
        )
    }
}

// Request codes: 9 = audio only, 10 = audio and camera
fun ProfileDetailFragment.handlePermissionResult(
    requestCode: Int, grantResults: IntArray
) {
    when (requestCode) {
        9 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onAudioOnlyGranted()
            }
        }
        10 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onAudioAndCameraGranted()
            }
        }
    }
}
