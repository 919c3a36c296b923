package com.telteto.vgame.activity

import a2.b_2
import android.Manifest
import yt.a_2

//------------------------------------------------------------------------------
private val cameraAndAudioPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

fun VideoServiceActivity.requestCameraAndAudioPermission() {
	val permissions = cameraAndAudioPermissions
	// Both permissions go through one check and one request under code 18, which
	// onCameraAndAudioPermissionResult matches before calling checkCameraPermission.
	if(!a_2.b(this, *permissions)) {
		b_2.v(this, permissions, 18)
		return
	}
	checkCameraPermission()
}

fun VideoServiceActivity.onCameraAndAudioPermissionResult(requestCode: Int, grantResults: IntArray) {
	when(requestCode) {
	18 -> {
		if(a_2.d(*grantResults)) checkCameraPermission()
	}}
}
//------------------------------------------------------------------------------
