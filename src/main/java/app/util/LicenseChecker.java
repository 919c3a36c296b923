package app.util;

import android.content.Context;

import app.log.Logger;

/**
 * The AR effects' licence check. The vendor's licence service (a native library) can't be had here, so no licence is
 * ever accepted: the check always refuses and the AR effects stay off.
 */
public final class LicenseChecker {
    private LicenseChecker() {
    }

    public static boolean checkLicense(Context context) {
        Logger.log("LicenseChecker : no licence service, AR licence refused");
        return false;
    }
}
