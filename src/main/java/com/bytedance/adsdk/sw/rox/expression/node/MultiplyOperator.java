/*
 * Multiplication node that evaluates left then right and returns MultiplicationOperation of the
 * two Numbers.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.MultiplicationOperation;

import java.util.Map;

import org.json.JSONObject;

public class MultiplyOperator extends BinaryOperator {

    public MultiplyOperator() {
        super(Operator.MULTI);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object leftV = leftOperand.evaluate(params);
        // A null on either side yields null instead of a product, and the right operand is skipped
        // when the left one is null.
        if (leftV == null) {
            return null;
        }
        Object rightV = rightOperand.evaluate(params);
        if (rightV == null) {
            return null;
        }
        // Both values must be Numbers; any other type makes these casts throw ClassCastException.
        return MultiplicationOperation.apply((Number) leftV, (Number) rightV);
    }
}
