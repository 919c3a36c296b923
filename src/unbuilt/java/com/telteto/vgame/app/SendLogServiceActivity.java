/*
 * Uploads logs for a signed-in user, reports the result in a toast and then closes; with no stored
 * user id it only shows a login prompt and closes, and after a started upload the callbacks close
 * the activity.
 */
package com.telteto.vgame.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.telteto.vgame.R;

import app.log.LogUploader;

import app.config.SessionPrefs;

public final class SendLogServiceActivity extends Activity {
    private final void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default message, kept when the stored user id is null or empty.
        int msgId= R.string.please_login;
        if (!TextUtils.isEmpty(SessionPrefs.getUserUid())) {
            // Set before the attempt so that a thrown exception falls through to the failure
            // message.
            msgId=R.string.text_upload_failed;
            try {
                LogUploader logUploader = new LogUploader(new LogUploader.LogUploadCallback() {
                    @Override
                    public void onFailure(String result) {
                        // The literal 1 equals Toast.LENGTH_LONG.
                        Toast.makeText(SendLogServiceActivity.this, getString(R.string.text_upload_failed), 1).show();
                        closeActivity();
                    }

                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(SendLogServiceActivity.this, getString(R.string.text_successful), 1).show();
                        closeActivity();
                    }
                });
                logUploader.uploadLogs();
                // Returning skips the immediate toast and finish, leaving both to whichever
                // callback fires.
                return;
            } catch (Exception ex) {
                // Falls through to show the upload failure message.
            }
        }
        Toast.makeText(this, getString(msgId), Toast.LENGTH_LONG).show();
        closeActivity();
    }
}
