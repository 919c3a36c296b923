package com.telteto.vgame.activity

import a2.b_2
import android.Manifest
import yt.a_2

//------------------------------------------------------------------------------
private val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

fun QrLoginActivity.requestCameraPermission() {
	val permissions = cameraPermissions
	// Code 11 is used here; when the check fails, resetState is not called from this function.
	if(!a_2.b(this, *permissions)) {
		b_2.v(this, permissions, 11)
		return
	}
	resetState()
}

//------------------------------------------------------------------------------
