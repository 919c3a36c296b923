/*
 * Handles the camera error dialog's back button: it dismisses the dialog and forwards a back press
 * to the renderer's activity.
 */
package camera;

import android.content.DialogInterface;

public class BackClickListener implements DialogInterface.OnClickListener {
    public final CameraDialogTask dialogTask;

    public BackClickListener(CameraDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogTask.cameraRenderer.activity.onBackPressed();
    }
}
