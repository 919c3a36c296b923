package com.bytedance.adsdk.script.engine.token;

/** Stand-in for the Pangle/ByteDance ad SDK's Operator: the binary operators of its expressions. */
public enum Operator implements NodeType {
    PLUS("+"), MINUS("-"), MULTI("*"), DIVISION("/"), MOD("%"), EQ("=="), NOT_EQ("!="), GT(">"), GT_EQ(">="), LT("<"),
    LT_EQ("<="), DOUBLE_AMP("&&"), DOUBLE_BAR("||");

    private final String symbol;

    Operator(String symbol) { this.symbol = symbol; }

    public String getSymbol() { return symbol; }
}
