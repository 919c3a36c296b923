/*
 * Equality node that always evaluates both operands. Null equals only null, two Numbers are
 * compared through EqualOperation, and any other pair falls back to Object.equals.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.EqualOperation;

import java.util.Map;

import org.json.JSONObject;

public class EqualOperator extends BinaryOperator {

    public EqualOperator() {
        super(Operator.EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object left = leftOperand.evaluate(params);
        Object right = rightOperand.evaluate(params);
        // The three null cases are settled first, so left is known to be non-null when equals is
        // called at the end.
        if (left == null && right == null) {
            return Boolean.TRUE;
        }
        if (left != null && right == null) {
            return Boolean.FALSE;
        }
        if (left == null && right != null) {
            return Boolean.FALSE;
        }

        // Numbers go through EqualOperation because equals alone reports Integer 1 and Float 1.0
        // as unequal.
        if (left instanceof Number && right instanceof Number) {
            return EqualOperation.apply((Number) left, (Number) right);
        }
        return left.equals(right);
    }
}
