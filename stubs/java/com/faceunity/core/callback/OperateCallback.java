package com.faceunity.core.callback;

/** Stand-in for FaceUnity Nama's OperateCallback: the outcome of a renderer operation. */
public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
