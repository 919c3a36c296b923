package io.rong.imkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Stand-in for RongCloud IMKit's PermissionCheckUtil: checks and asks for runtime permissions. */
public final class PermissionCheckUtil {
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null) return false;
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    /** True when all are granted already; otherwise asks (code 255) and returns false. */
    public static boolean requestPermissions(Fragment fragment, String[] permissions) {
        if (checkPermissions(fragment.getContext(), permissions)) return true;
        fragment.requestPermissions(permissions, 255);
        return false;
    }

    /**
     * Shows a toast listing the last dotted part of each denied permission, such as CAMERA. The
     * RongCloud kit shows a dialog instead.
     */
    public static void showRequestPermissionFailedAlter(Context context, String[] permissions, int[] grantResults) {
        StringBuilder denied = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++)
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.append(permissions[i].substring(permissions[i].lastIndexOf('.') + 1)).append(' ');
        Toast.makeText(context, "Permission denied: " + denied.toString().trim(), Toast.LENGTH_LONG).show();
    }
}
