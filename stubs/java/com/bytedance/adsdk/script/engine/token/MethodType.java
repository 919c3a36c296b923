package com.bytedance.adsdk.script.engine.token;

/** Stand-in for the Pangle/ByteDance ad SDK's MethodType: a function call's node type. */
public enum MethodType implements NodeType {
    METHOD
}
