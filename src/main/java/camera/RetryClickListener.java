/*
 * Handles the dialog's retry button: it dismisses the dialog and, if no preview is running,
 * reopens the camera with the stored facing and the current mirror flag and restarts the preview
 * on the click's thread.
 */
package camera;

import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final CameraDialogTask dialogTask;

    public RetryClickListener(CameraDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (!dialogTask.cameraRenderer.previewing) {
            CameraRenderer cameraRenderer = dialogTask.cameraRenderer;
            cameraRenderer.openCamera(dialogTask.facing, cameraRenderer.mirrored);
            cameraRenderer.startPreview();
        }
    }
}
