// Stand-in for the licence SDK's ValidSdk (cnc.cad.validsdk), whose licence server can't be had.
// Like a licence server that refuses: every check fails with "authorization failed".
package cnc.cad.validsdk;

import android.content.Context;

public class ValidSdk {
    public static final int STATE_REFUSED = -1;
    private static final int AUTHORIZATION_FAILED = 2105;

    public static void valid(ValidParam param, Context context, ValidListener listener, int mode, boolean force) {
        if (listener != null) listener.onError(AUTHORIZATION_FAILED, "Authorization failed");
    }

    public static int checkValid(ValidParam param, Context context, ValidListener listener) {
        return STATE_REFUSED;
    }
}
