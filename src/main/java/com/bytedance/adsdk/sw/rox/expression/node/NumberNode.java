/*
 * Numeric literal node that parses its text once in the constructor and returns that same Number
 * on every evaluate.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;
import com.bytedance.adsdk.script.engine.token.NodeType;
import com.bytedance.adsdk.script.engine.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class NumberNode implements ExpressionNode {

    private Number value;

    public NumberNode(String literal) {
        // A dot selects floating point, trying Float first and switching to Double only when the
        // float overflows. 1.5 stays a Float, while 1.0e39 is infinite as a float and becomes a
        // Double.
        if (literal.indexOf('.') >= 0) {
            value = Float.valueOf(literal);
            if (Float.isInfinite(value.floatValue())) {
                value = Double.valueOf(literal);
            }
        } else {
            // Without a dot, Integer is tried first and Long is the fallback, so 3000000000
            // becomes a Long. Text that fits neither type throws NumberFormatException from
            // Long.valueOf.
            try {
                value = Integer.valueOf(literal);
            } catch (NumberFormatException e) {
                value = Long.valueOf(literal);
            }
        }
    }

    @Override
    public String describe() {
        return value.toString();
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
        return ValueType.NUMBER;
    }
}
