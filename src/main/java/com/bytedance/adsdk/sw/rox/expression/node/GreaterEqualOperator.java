/*
 * Greater-or-equal node computed as the negation of LessThanOperation. For 5 >= 5,
 * LessThanOperation gives false, so the node returns true.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.LessThanOperation;

import java.util.Map;

import org.json.JSONObject;

public class GreaterEqualOperator extends BinaryOperator {

    public GreaterEqualOperator() {
        super(Operator.GT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object leftV = leftOperand.evaluate(params);
        // A null on either side returns null rather than a boolean, and a null left result skips
        // evaluating the right operand.
        if (leftV == null) {
            return null;
        }
        Object rightV = rightOperand.evaluate(params);
        if (rightV == null) {
            return null;
        }
        // Only the right value is cast to Number; the left one is passed on as a plain Object.
        boolean result = (Boolean) LessThanOperation.apply(leftV, (Number) rightV);
        return !result;
    }
}
