/*
 * Node that carries a punctuation token inside the tree, printing its symbol and reporting the
 * token itself as its node type.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;
import com.bytedance.adsdk.script.engine.token.NodeType;
import com.bytedance.adsdk.script.engine.token.Punctuation;

import java.util.Map;

import org.json.JSONObject;

/**
 * 解析树中的占位节点，不能直接求值。
 */
public class PlaceholderNode implements ExpressionNode {

    private Punctuation operator;

    public PlaceholderNode(Punctuation op) {
        operator = op;
    }

    @Override
    public String describe() {
        return operator.getSymbol();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        // Every evaluate throws UnsupportedOperationException, so a tree that still contains this
        // node fails at evaluation time.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return describe();
    }

    @Override
    public NodeType getResultType() {
        // Returning the Punctuation as the type lets callers see which punctuation mark this node
        // holds through getResultType.
        return operator;
    }
}
