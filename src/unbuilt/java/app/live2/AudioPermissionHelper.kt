package app.live2

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val RECORD_AUDIO_PERMISSION = arrayOf<String>(Manifest.permission.RECORD_AUDIO)
private val AUDIO_CAMERA_PERMISSIONS = arrayOf<String>(
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.CAMERA
)

/**
 * Code 7 leads to the camera callback and 8 to the audio callback, each only when every requested
 * permission was granted. A denial does nothing.
 */
internal fun PermissionFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        7 -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            onCameraPermissionGranted()
        }

        8 -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            onAudioPermissionGranted()
        }
    }
}

/**
 * The audio path asks for RECORD_AUDIO and CAMERA together. Code 8 sends the result to
 * onAudioPermissionGranted.
 */
internal fun PermissionFragment.requestAudioPermissions() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *AUDIO_CAMERA_PERMISSIONS)) {
        onAudioPermissionGranted()
    } else {
        requestPermissions(AUDIO_CAMERA_PERMISSIONS, 8)
    }
}
