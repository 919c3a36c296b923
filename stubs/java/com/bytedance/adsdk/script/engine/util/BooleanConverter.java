package com.bytedance.adsdk.script.engine.util;

/** Stand-in for the Pangle/ByteDance ad SDK's BooleanConverter: the truth of a value (null, false, 0 and "" are false). */
public final class BooleanConverter {
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        if (value instanceof String) return !((String) value).isEmpty();
        return value != null;
    }
}
