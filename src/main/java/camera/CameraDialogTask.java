/*
 * Shows the camera error dialog on the UI thread, where CameraRenderer posts this task after an
 * open or preview failure. The facing it carries is the one RetryClickListener reopens on retry,
 * while BackClickListener leaves through the activity instead.
 */
package camera;

import androidx.appcompat.app.AlertDialog;

import com.telteto.vgame.R;

public class CameraDialogTask implements Runnable {
    public final int facing;
    public final CameraRenderer cameraRenderer;

    public CameraDialogTask(CameraRenderer cameraRenderer, int facing) {
        this.cameraRenderer = cameraRenderer;
        this.facing = facing;
    }

    @Override
    public void run() {
        // Only one dialog exists at a time: a later failure does nothing while errorDialog is
        // still set, until hideDialog clears it.
        if (cameraRenderer.errorDialog == null) {
            cameraRenderer.errorDialog = new AlertDialog.Builder(cameraRenderer.activity)
                    .setTitle(R.string.camera_dialog_title)
                    .setMessage(R.string.camera_dialog_message)
                    .setNegativeButton(R.string.camera_dialog_open, new RetryClickListener(this))
                    .setPositiveButton(R.string.camera_dialog_back, new BackClickListener(this))
                    .show();
        }
    }
}
