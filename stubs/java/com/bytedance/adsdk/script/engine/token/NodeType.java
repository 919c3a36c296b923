package com.bytedance.adsdk.script.engine.token;

/** Stand-in for the Pangle/ByteDance ad SDK's NodeType: the kind of an expression node's result. */
public interface NodeType {
}
