/*
 * Runs once per launch: onCreate opens the system dialog that asks for screen capture, and
 * onActivityResult records the answer, tells the listener and closes the activity. The listener is
 * read only when the answer arrives, so it must be set before the user answers to be called.
 */
package com.pridelix.StreamPusher.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

/**
 * Asks the user for leave to capture the screen and hands the answer to the recorder. A granted
 * answer is kept in sResultData for later captures; a refusal passes null.
 */
public class SPScreenCaptureActivity extends Activity {
    private static final int REQUEST_PROJECTION = 1;
    public static Intent sResultData;
    private static RequestProjectionPermissionsResult listener;

    public interface RequestProjectionPermissionsResult {
        void onRequestProjectionPermissionsResult(Intent data);
    }

    public static void setProjectionPermissionListener(RequestProjectionPermissionsResult l) {
        listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system service builds the consent intent; its answer comes back to onActivityResult
        // under REQUEST_PROJECTION.
        MediaProjectionManager mpm = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mpm.createScreenCaptureIntent(), REQUEST_PROJECTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROJECTION) {
            // Only RESULT_OK counts as granted; a cancel or a refusal leaves granted null even
            // when data is present.
            Intent granted = resultCode == RESULT_OK ? data : null;
            // A refusal does not clear an earlier grant held in sResultData.
            if (granted != null) sResultData = granted;
            // Reading the field once means that a listener changed from another thread between the
            // check and the call cannot cause a null call.
            RequestProjectionPermissionsResult l = listener;
            if (l != null) l.onRequestProjectionPermissionsResult(granted);
        }
        // The activity closes for any result, so the dialog is shown once per launch.
        finish();
    }
}
