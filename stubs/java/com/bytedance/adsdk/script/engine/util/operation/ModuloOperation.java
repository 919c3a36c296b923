package com.bytedance.adsdk.script.engine.util.operation;

/** Stand-in for the Pangle/ByteDance ad SDK's ModuloOperation: a % b on two numbers. */
public final class ModuloOperation {
    public static Number apply(Number left, Number right) {
        return Arithmetic.apply(left, right, new Arithmetic.Op() {
            @Override
            public long longs(long a, long b) { return a % b; }

            @Override
            public double doubles(double a, double b) { return a % b; }
        });
    }
}
