/*
 * Greater-than node that evaluates left then right and returns the result of GreaterThanOperation
 * unchanged.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.GreaterThanOperation;

import java.util.Map;

import org.json.JSONObject;

public class GreaterThanOperator extends BinaryOperator {

    public GreaterThanOperator() {
        super(Operator.GT);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object leftV = leftOperand.evaluate(params);
        // A null on either side yields null, not false, so callers must handle a null comparison
        // result.
        if (leftV == null) {
            return null;
        }
        Object rightV = rightOperand.evaluate(params);
        if (rightV == null) {
            return null;
        }
        // The left value stays an Object, while the right one must be a Number or this cast
        // throws.
        return GreaterThanOperation.apply(leftV, (Number) rightV);
    }
}
