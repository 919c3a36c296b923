/*
 * Extension functions put the photo activity's camera and gallery actions behind runtime
 * permissions. The camera request opens the camera at once when CAMERA is held, or otherwise asks
 * for it with code 0. The result handler then sends codes 0 and 1 to openCamera or openGallery,
 * but only when every permission was granted.
 */
package com.telteto.vgame.activity

import androidx.core.app.ActivityCompat
import android.Manifest
import permissions.dispatcher.PermissionUtils
//------------------------------------------------------------------------------
private val cameraPermissionsAlt: Array<String> = arrayOf(Manifest.permission.CAMERA)

private val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

fun AddPhotoTimeLineActivity.requestCameraPermission() {
	val permissions = cameraPermissionsAlt
	if(!PermissionUtils.hasSelfPermissions(this, *permissions)) {
		ActivityCompat.requestPermissions(this, permissions, 0)
		return
	}
	openCamera()
}

fun AddPhotoTimeLineActivity.onCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
	when(requestCode) {
	0 -> {
		if(PermissionUtils.verifyPermissions(*grantResults)) openCamera()
	}
	1 -> {
		if(PermissionUtils.verifyPermissions(*grantResults)) openGallery()
	}}
}
//------------------------------------------------------------------------------
