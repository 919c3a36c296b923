/*
 * Inequality node that mirrors EqualOperator with every result flipped. Null differs from
 * everything except null, two Numbers are compared via EqualOperation and negated, and other pairs
 * use the negation of equals.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.EqualOperation;

import java.util.Map;

import org.json.JSONObject;

public class NotEqualOperator extends BinaryOperator {

    public NotEqualOperator() {
        super(Operator.NOT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object left = leftOperand.evaluate(params);
        Object right = rightOperand.evaluate(params);
        // Two nulls count as equal, so the answer is false, while exactly one null side gives
        // true.
        if (left == null && right == null) {
            return Boolean.FALSE;
        }
        if (left != null && right == null) {
            return Boolean.TRUE;
        }
        if (left == null && right != null) {
            return Boolean.TRUE;
        }

        // Number pairs go through EqualOperation so that mixed types such as Integer 2 and Float
        // 2.0 are not judged by equals alone.
        if (left instanceof Number && right instanceof Number) {
            boolean result = EqualOperation.apply((Number) left, (Number) right);
            return !result;
        } else {
            return !left.equals(right);
        }
    }
}
