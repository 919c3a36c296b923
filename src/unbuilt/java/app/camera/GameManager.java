package app.camera;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telteto.vgame.data.AppPreferences;

import app.log.Logger;

/**
 * The FaceUnity beauty-effects manager (written from its callers App and StartActivity). It is handed
 * the licence (auth pack) that StartActivity downloads; effects run only once the FaceUnity renderer
 * has accepted that licence. The renderer is native code that cannot load here, so no licence is ever
 * accepted and effects stay off.
 */
public final class GameManager {
    private static final GameManager INSTANCE = new GameManager();
    private static boolean effectsEnabled = false;
    private Context context;
    private String authPack = "";

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public static boolean isEffectsEnabled() {
        return effectsEnabled;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        loadLicense();
    }

    /** Reads the stored auth pack and offers it to the renderer. */
    public void loadLicense() {
        authPack = AppPreferences.getAuthPackUnity();
        if (TextUtils.isEmpty(authPack)) {
            onLicenseError(Boolean.FALSE);
            return;
        }
        effectsEnabled = registerLicense(authPack);
        if (!effectsEnabled) {
            onLicenseError(Boolean.TRUE);
        }
    }

    /** Sets the renderer up for the activity's camera, only with an accepted licence. */
    public void initWithActivity(Activity activity) {
        if (!effectsEnabled) {
            Logger.log("GameManager initWithActivity : no valid licence, effects off (" + activity.getClass().getSimpleName() + ")");
        }
    }

    /** @param hasPack whether a licence was there to check (true) or none could be had (false) */
    public void onLicenseError(Boolean hasPack) {
        effectsEnabled = false;
        Logger.log("GameManager licence " + (hasPack ? "refused" : "missing") + " : beauty effects off");
    }

    private boolean registerLicense(String pack) {
        // No FaceUnity renderer can run in this process, so nothing can accept the licence.
        Logger.log("GameManager licence offered (" + pack.length() + " chars), no renderer to accept it");
        return false;
    }
}
