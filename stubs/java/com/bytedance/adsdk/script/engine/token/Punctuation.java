package com.bytedance.adsdk.script.engine.token;

/** Stand-in for the Pangle/ByteDance ad SDK's Punctuation: the punctuation of its expressions. */
public enum Punctuation implements NodeType {
    LEFT_PAREN("("), RIGHT_PAREN(")"), COMMA(","), QUESTION("?"), COLON(":");

    private final String symbol;

    Punctuation(String symbol) { this.symbol = symbol; }

    public String getSymbol() { return symbol; }
}
