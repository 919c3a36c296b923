package com.bytedance.adsdk.script.engine.util.operation;

/** Stand-in for the Pangle/ByteDance ad SDK's EqualOperation: whether two numbers are equal in value. */
public final class EqualOperation {
    public static boolean apply(Number left, Number right) { return Arithmetic.compare(left, right) == 0; }
}
