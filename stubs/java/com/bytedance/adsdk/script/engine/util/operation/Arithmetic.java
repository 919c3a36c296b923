package com.bytedance.adsdk.script.engine.util.operation;

/** Stand-in for the Pangle/ByteDance ad SDK's arithmetic: integers stay integers (int, else long) unless a side is a float or double. */
final class Arithmetic {
    interface Op {
        long longs(long a, long b);

        double doubles(double a, double b);
    }

    static Number apply(Number a, Number b, Op op) {
        if (isDecimal(a) || isDecimal(b)) return op.doubles(a.doubleValue(), b.doubleValue());
        long r = op.longs(a.longValue(), b.longValue());
        return (a instanceof Long || b instanceof Long || r != (int) r) ? (Number) r : (Number) (int) r;
    }

    static boolean isDecimal(Object n) { return n instanceof Double || n instanceof Float; }

    static int compare(Object a, Number b) {
        return isDecimal(a) || isDecimal(b) ? Double.compare(((Number) a).doubleValue(), b.doubleValue())
                : Long.compare(((Number) a).longValue(), b.longValue());
    }
}
