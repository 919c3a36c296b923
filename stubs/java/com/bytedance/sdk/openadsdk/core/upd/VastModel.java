package com.bytedance.sdk.openadsdk.core.upd;

/** Stand-in for the Pangle/ByteDance ad SDK's VastModel: a parsed VAST ad. */
public class VastModel {
}
