package app.camera;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.faceunity.FURenderManager;
import com.telteto.vgame.data.AppPreferences;

import app.log.Logger;

/**
 * The FaceUnity beauty-effects manager (written from its callers App and StartActivity). It is handed
 * the licence (auth pack) that StartActivity downloads; effects run only once the FaceUnity renderer
 * has accepted that licence. The renderer is native code that cannot load here: its stand-in's licence check
 * (FURenderManager) always refuses, so effects stay off. Its camera input settings are CameraSettings'.
 */
public final class GameManager extends CameraSettings {
    private static final GameManager INSTANCE = new GameManager();
    private static boolean effectsEnabled = false;
    private Context context;
    private String authPack = "";
    private FUAIProcessorEnum processorType = FUAIProcessorEnum.FACE_PROCESSOR;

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

    /** Which tracker (face or human) the renderer runs on each frame. */
    public void setProcessorType(FUAIProcessorEnum type) {
        processorType = type;
    }

    private boolean registerLicense(String pack) {
        boolean[] accepted = {false};
        FURenderManager.registerFURender(context, pack.getBytes(), new OperateCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                accepted[0] = true;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.log("GameManager licence offered (" + pack.length() + " chars): " + errMsg);
            }
        });
        return accepted[0];
    }
}
