package com.bytedance.adsdk.script;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Pangle/ByteDance ad SDK's FunctionRegistry: the functions expressions may call, by name. */
public final class FunctionRegistry {
    public interface Function {
        Object invoke(JSONObject data, Object[] args);
    }

    private static final Map<String, Function> FUNCTIONS = new ConcurrentHashMap<>();

    public static void register(String name, Function function) { FUNCTIONS.put(name, function); }

    public static Function get(String name) {
        Function f = FUNCTIONS.get(name);
        if (f == null) throw new IllegalArgumentException("no function " + name);
        return f;
    }
}
