package com.telteto.vgame.activity;

import android.content.DialogInterface;

/** "Yes" on the permission explanation: asks for the microphone again. */
class PermissionRetryListener implements DialogInterface.OnClickListener {
    private final LiveStreamPlaySlideActivity activity;

    PermissionRetryListener(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestRecordAudioPermission();
    }
}

/** "No" on the permission explanation: closes it. */
class PermissionDeclineListener implements DialogInterface.OnClickListener {
    PermissionDeclineListener(LiveStreamPlaySlideActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
