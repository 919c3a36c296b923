/*
 * Less-than node that evaluates left then right and returns the result of LessThanOperation
 * unchanged.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.LessThanOperation;

import java.util.Map;

import org.json.JSONObject;

public class LessThanOperator extends BinaryOperator {

    public LessThanOperator() {
        super(Operator.LT);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object leftV = leftOperand.evaluate(params);
        // A null on either side yields null, not false, and a null left result skips evaluating
        // the right operand.
        if (leftV == null) {
            return null;
        }
        Object rightV = rightOperand.evaluate(params);
        if (rightV == null) {
            return null;
        }
        // The left value stays an Object, while the right one must be a Number or the cast throws.
        return LessThanOperation.apply(leftV, (Number) rightV);
    }
}
