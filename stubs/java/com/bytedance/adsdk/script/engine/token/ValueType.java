package com.bytedance.adsdk.script.engine.token;

/** Stand-in for the Pangle/ByteDance ad SDK's ValueType: the kinds of value an expression node gives. */
public enum ValueType implements NodeType {
    CONSTANT, NUMBER, STRING, VARIABLE, OPERATOR_RESULT
}
