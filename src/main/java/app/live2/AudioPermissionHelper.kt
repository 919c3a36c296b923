package app.live2

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val RECORD_AUDIO_PERMISSION = arrayOf<String>(Manifest.permission.RECORD_AUDIO)

object AudioPermissionHelper {
/**
 * Code 8 (asked by requestAudioPermissions) opens the chat once every requested permission was
 * granted. A denial does nothing.
 */
fun onRequestPermissionsResult(fragment: TimelineFragment3, requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        8 -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            fragment.startChat()
        }
    }
}

/**
 * The audio path asks for RECORD_AUDIO and CAMERA together; code 8 comes back to
 * onRequestPermissionsResult.
 */
fun requestAudioPermissions(fragment: TimelineFragment3) {
    if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), *AUDIO_CAMERA_PERMISSIONS)) {
        fragment.startChat()
    } else {
        fragment.requestPermissions(AUDIO_CAMERA_PERMISSIONS, 8)
    }
}
}
