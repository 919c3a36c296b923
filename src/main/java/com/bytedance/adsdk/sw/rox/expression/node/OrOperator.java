/*
 * Logical OR node: BooleanConverter converts both operand results, and Java's short-circuit ||
 * joins them. The right operand is therefore evaluated only when the left one converts to false.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.BooleanConverter;

import java.util.Map;

import org.json.JSONObject;

public class OrOperator extends BinaryOperator {

    public OrOperator() {
        super(Operator.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        return BooleanConverter.toBoolean(leftOperand.evaluate(params))
                || BooleanConverter.toBoolean(rightOperand.evaluate(params));
    }

    @Override
    public String toString() {
        return describe();
    }
}
