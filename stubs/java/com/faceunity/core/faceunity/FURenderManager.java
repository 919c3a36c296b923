package com.faceunity.core.faceunity;

import android.content.Context;

import com.faceunity.core.callback.OperateCallback;

/** Stand-in for FaceUnity Nama's FURenderManager: the licence check, which always refuses (no renderer runs here). */
public class FURenderManager {
    public static final int OPERATE_FAILED_AUTH = 10002;

    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        callback.onFail(OPERATE_FAILED_AUTH, "licence refused: no FaceUnity renderer in this process");
    }
}
