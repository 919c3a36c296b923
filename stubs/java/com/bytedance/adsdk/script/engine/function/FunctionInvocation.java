package com.bytedance.adsdk.script.engine.function;

/** Stand-in for the Pangle/ByteDance ad SDK's FunctionInvocation: one call of a named function with its argument values. */
public class FunctionInvocation {
    private String name;
    private Object[] argumentValues;

    public void setName(String name) { this.name = name; }

    public void setArgumentValues(Object[] values) { argumentValues = values; }
}
