/*
 * Guards the video activity's checkCameraPermission behind the camera and microphone permissions,
 * which are requested together with code 18. The result handler continues into
 * checkCameraPermission only when request code 18 comes back with every permission granted, and it
 * ignores every other code.
 */
package com.telteto.vgame.activity

import androidx.core.app.ActivityCompat
import android.Manifest
import permissions.dispatcher.PermissionUtils
//------------------------------------------------------------------------------
private val cameraAndAudioPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

fun VideoServiceActivity.requestCameraAndAudioPermission() {
	val permissions = cameraAndAudioPermissions
	if(!PermissionUtils.hasSelfPermissions(this, *permissions)) {
		ActivityCompat.requestPermissions(this, permissions, 18)
		return
	}
	checkCameraPermission()
}

fun VideoServiceActivity.onCameraAndAudioPermissionResult(requestCode: Int, grantResults: IntArray) {
	when(requestCode) {
	18 -> {
		if(PermissionUtils.verifyPermissions(*grantResults)) checkCameraPermission()
	}}
}
//------------------------------------------------------------------------------
