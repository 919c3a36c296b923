package com.bytedance.adsdk.script.engine.util.operation;

/** Stand-in for the Pangle/ByteDance ad SDK's GreaterThanOperation: whether the left number is greater. */
public final class GreaterThanOperation {
    public static Boolean apply(Object left, Number right) { return Arithmetic.compare(left, right) > 0; }
}
