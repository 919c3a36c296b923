/*
 * An activity with no content view that uploads pending logs when a user id is stored, shows a
 * toast with the result and finishes. Every path ends in close(): the success and failure
 * callbacks, a thrown exception, and the missing-login case.
 */
package com.telteto.vgame.app

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import app.log.LogUploader
import com.telteto.vgame.R
import com.telteto.vgame.data.UserPreferences

class SendLogServiceActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty or null uid skips the upload and asks the user to log in, because
        // TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(UserPreferences.getUserUid())) {
            try {
                val uploader = LogUploader(object : LogUploader.UploadCallback {
                    override fun onSuccess(result: String) {
                        Toast.makeText(
                            this@SendLogServiceActivity, getString(
                                R.string.text_successful
                            ), Toast.LENGTH_LONG
                        ).show()
                        close()
                    }

                    override fun onFailed(result: String) {
                        Toast.makeText(
                            this@SendLogServiceActivity, getString(
                                R.string.text_upload_failed
                            ), Toast.LENGTH_LONG
                        ).show()
                        close()
                    }
                })
                // Only exceptions thrown while building the uploader or starting the upload reach
                // the catch. Outcomes reported through the callback go to onSuccess or onFailed
                // instead.
                uploader.uploadPendingLogs()
            } catch (e: java.lang.Exception) {
                Toast.makeText(
                    this, getString(
                        R.string.text_upload_failed
                    ), Toast.LENGTH_LONG
                ).show()
                close()
            }
        } else {
            Toast.makeText(
                this, getString(
                    R.string.please_login
                ), Toast.LENGTH_LONG
            ).show()
            close()
        }
    }

    /**
     * A single exit point, so every branch finishes the activity the same way.
     */
    private fun close() {
        finish()
    }
}
