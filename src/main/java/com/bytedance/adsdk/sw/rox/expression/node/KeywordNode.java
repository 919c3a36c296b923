/*
 * Constant node for the literals true, false and null, matched without regard to case. The value
 * is fixed once in the constructor, and evaluate returns it for any input map, including null.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;
import com.bytedance.adsdk.script.engine.token.NodeType;
import com.bytedance.adsdk.script.engine.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class KeywordNode implements ExpressionNode {

    private final Object value;

    public KeywordNode(String literal) {
        // TRUE, True and true all map to Boolean.TRUE, and a null literal throws
        // NullPointerException from equalsIgnoreCase.
        if (literal.equalsIgnoreCase("true")) {
            value = Boolean.TRUE;
        } else if (literal.equalsIgnoreCase("false")) {
            value = Boolean.FALSE;
        } else if (literal.equalsIgnoreCase("null")) {
            value = null;
        } else {
            // Any other word is rejected with IllegalArgumentException, so this node can only be
            // built for those three keywords.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public String describe() {
        if (value != null) {
            return value.toString();
        } else {
            // The null keyword is printed in upper case as NULL.
            return "NULL";
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        return value;
    }

    @Override
    public String toString() {
        return "KeywordNode [keywordValue=" + value + "]";
    }

    @Override
    public NodeType getResultType() {
        return ValueType.CONSTANT;
    }
}
