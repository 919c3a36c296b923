/*
 * String literal node whose text is fixed at construction. evaluate returns the text unchanged,
 * and describe wraps it in single quotes.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;
import com.bytedance.adsdk.script.engine.token.NodeType;
import com.bytedance.adsdk.script.engine.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class StringNode implements ExpressionNode {

    private final String value;

    public StringNode(String literal) {
        value = literal;
    }

    @Override
    public String describe() {
        // Quotes are added for display only, and inner quotes are not escaped, so the text it's
        // prints as 'it's'.
        return "'" + value + "'";
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        return value;
    }

    @Override
    public String toString() {
        return describe();
    }

    @Override
    public NodeType getResultType() {
        return ValueType.STRING;
    }
}
