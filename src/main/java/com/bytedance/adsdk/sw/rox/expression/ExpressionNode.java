/*
 * Contract that every expression tree node keeps: evaluate against named JSON inputs, print itself
 * as text, and report its node kind.
 */
package com.bytedance.adsdk.sw.rox.expression;

import com.bytedance.adsdk.script.engine.token.NodeType;

import java.util.Map;

import org.json.JSONObject;

public interface ExpressionNode {

    Object evaluate(Map<String, JSONObject> params);

    String describe();

    NodeType getResultType();
}
