package app.camera;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.faceunity.FURenderManager;
import com.faceunity.nama.listener.FURendererListener;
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
    private boolean fpsMarkEnabled, readBackSync, createEglContext = true;
    private FURendererListener renderListener;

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

    public void setFpsMarkEnabled(boolean enabled) {
        fpsMarkEnabled = enabled;
    }

    public void setReadBackSync(boolean sync) {
        readBackSync = sync;
    }

    public void setCreateEglContext(boolean create) {
        createEglContext = create;
    }

    public void setRenderListener(FURendererListener listener) {
        renderListener = listener;
    }

    /** Has the render listener apply the beauty settings again, only while effects run. */
    public static void refresh() {
        if (effectsEnabled && INSTANCE.renderListener != null) {
            INSTANCE.renderListener.onPrepare();
        }
    }

    /** Processes one camera texture; 0 (no processed texture) while effects are off. */
    public int processFrameTexture(int width, int height, int rotation) {
        return 0;
    }

    /** Processes one camera buffer; 0 (no processed texture) while effects are off. */
    public int processFrameBytes(byte[] data, int width, int height, int rotation) {
        return 0;
    }

    /** The render surface went away: the renderer's GL state is dropped. */
    public void stop() {
        if (renderListener != null) renderListener.onRelease();
    }

    public void release() {
        stop();
        renderListener = null;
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
