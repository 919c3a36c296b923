/*
 * Checks the camera permission before the QR login activity resets its state. When CAMERA is held,
 * resetState runs at once; otherwise the system request goes out with code 11 and the method
 * returns.
 */
package com.telteto.vgame.activity

import androidx.core.app.ActivityCompat
import android.Manifest
import permissions.dispatcher.PermissionUtils
//------------------------------------------------------------------------------
private val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

fun QrLoginActivity.requestCameraPermission() {
	val permissions = cameraPermissions
	if(!PermissionUtils.hasSelfPermissions(this, *permissions)) {
		ActivityCompat.requestPermissions(this, permissions, 11)
		return
	}
	resetState()
}

//------------------------------------------------------------------------------
