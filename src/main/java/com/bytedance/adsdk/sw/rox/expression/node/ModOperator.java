/*
 * Remainder node that evaluates left then right and returns ModuloOperation of the two values,
 * left by right.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.ModuloOperation;

import java.util.Map;

import org.json.JSONObject;

public class ModOperator extends BinaryOperator {

    public ModOperator() {
        super(Operator.MOD);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object leftV = leftOperand.evaluate(params);
        // A null on either side yields null, and a null left result skips evaluating the right
        // operand.
        if (leftV == null) {
            return null;
        }
        Object rightV = rightOperand.evaluate(params);
        if (rightV == null) {
            return null;
        }

        // Both values must be Numbers, or these casts throw ClassCastException.
        return ModuloOperation.apply((Number) leftV, (Number) rightV);
    }
}
