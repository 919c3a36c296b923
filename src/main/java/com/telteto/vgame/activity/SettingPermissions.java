/*
 * Routes a runtime-permission answer back to the settings screen. When request code 12 returns
 * with every permission granted, it starts the problem report. Any other code, or a denial, does
 * nothing.
 */
package com.telteto.vgame.activity;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

public abstract class SettingPermissions {
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void handlePermissionResult(SettingActivity target, int i, int[] grantResults) {
        switch (i) {
            case 12:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.reportProblem();
                }
                break;
        }
    }
}
