/*
 * Division node that evaluates the left operand, then the right, and hands both values as Numbers
 * to DivisionOperation.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.DivisionOperation;

import java.util.Map;

import org.json.JSONObject;

public class DivisionOperator extends BinaryOperator {

    public DivisionOperator() {
        super(Operator.DIVISION);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object leftV = leftOperand.evaluate(params);
        // A null on either side yields null instead of a quotient, and a null left result skips
        // evaluating the right operand.
        if (leftV == null) {
            return null;
        }
        Object rightV = rightOperand.evaluate(params);
        if (rightV == null) {
            return null;
        }
        // Both values must be Numbers, because these casts throw ClassCastException for any other
        // type.
        return DivisionOperation.apply((Number) leftV, (Number) rightV);
    }
}
