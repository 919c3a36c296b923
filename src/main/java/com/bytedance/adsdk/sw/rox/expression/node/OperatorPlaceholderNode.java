/*
 * Node that carries an operator token inside the tree and cannot be evaluated. It prints the
 * operator's symbol and reports the operator itself as its node type.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;
import com.bytedance.adsdk.script.engine.token.NodeType;
import com.bytedance.adsdk.script.engine.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class OperatorPlaceholderNode implements ExpressionNode {

    private final Operator operator;

    public OperatorPlaceholderNode(Operator op) {
        operator = op;
    }

    @Override
    public String describe() {
        return operator.getSymbol();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        // Any evaluate call throws, so an expression whose tree still holds this node fails when
        // it is evaluated.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return describe();
    }

    @Override
    public NodeType getResultType() {
        // Returning the Operator as the node type lets code tell which operator this node carries.
        return operator;
    }
}
