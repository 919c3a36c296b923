package com.telteto.vgame.activity

import a2.b_2
import android.Manifest
import yt.a_2

//------------------------------------------------------------------------------
private val cameraPermissionsAlt: Array<String> = arrayOf(Manifest.permission.CAMERA)

private val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

fun AddPhotoTimeLineActivity.requestCameraPermission() {
	val permissions = cameraPermissionsAlt
	// When the check fails, openCamera is left to onCameraPermissionResult, whose code 0 branch
	// matches the 0 passed here.
	if(!a_2.b(this, *permissions)) {
		b_2.v(this, permissions, 0)
		return
	}
	openCamera()
}

fun AddPhotoTimeLineActivity.onCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
	when(requestCode) {
	0 -> {
		if(a_2.d(*grantResults)) openCamera()
	}
	// Code 1 leads to openGallery; any other code is ignored.
	1 -> {
		if(a_2.d(*grantResults)) openGallery()
	}}
}
//------------------------------------------------------------------------------
