package com.bytedance.adsdk.script.engine.util.operation;

/** Stand-in for the Pangle/ByteDance ad SDK's LessThanOperation: whether the left number is less. */
public final class LessThanOperation {
    public static Boolean apply(Object left, Number right) { return Arithmetic.compare(left, right) < 0; }
}
