/*
 * Handles runtime microphone and camera permissions for TimeLineFragment. requestAudioPermissions
 * starts a call at once when RECORD_AUDIO and CAMERA are both held, and otherwise requests them
 * with code 16. The result handler then runs startPrivateChat for code 15 or startCall for code
 * 16, but only when verifyPermissions accepts the grant results.
 */
package app.live2

import android.Manifest
import permissions.dispatcher.PermissionUtils
fun TimeLineFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray,
) {
    when (requestCode) {
        // record audio request
        15 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startPrivateChat()
            }
        }
        // record audio and camera request
        16 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startCall()
            }
        }
    }
}

fun TimeLineFragment.requestAudioPermissions() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *AUDIO_CAMERA_PERMISSIONS)) startCall()
    else requestPermissions(AUDIO_CAMERA_PERMISSIONS, 16)
}


val AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
val AUDIO_CAMERA_PERMISSIONS =
    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
