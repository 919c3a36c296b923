package com.bytedance.sdk.openadsdk.core.upd.vast;

/** Stand-in for the Pangle/ByteDance ad SDK's VastError: the VAST error codes it reports. */
public enum VastError {
    WRAPPER_TIMEOUT(301);

    private final int code;

    VastError(int code) { this.code = code; }

    public int getCode() { return code; }
}
