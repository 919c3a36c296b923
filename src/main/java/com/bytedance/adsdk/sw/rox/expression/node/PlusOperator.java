/*
 * Addition node that concatenates when either operand is a String and otherwise adds two Numbers
 * through AdditionOperation. A null operand on either side yields null before any type check.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.util.operation.AdditionOperation;

import java.util.Map;

import org.json.JSONObject;

public class PlusOperator extends BinaryOperator {

    /**
     * Each thread gets its own reusable StringBuilder, so concurrent evaluations on different
     * threads never share a buffer.
     */
    private static final ThreadLocal<StringBuilder> threadBuilder = new ThreadLocal<StringBuilder>() {
        public StringBuilder createBuilder() {
            return new StringBuilder();
        }

        @Override
        protected StringBuilder initialValue() {
            return createBuilder();
        }
    };

    public PlusOperator() {
        super(Operator.PLUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object leftV = leftOperand.evaluate(params);
        if (leftV == null) {
            return null;
        }
        Object rightV = rightOperand.evaluate(params);
        if (rightV == null) {
            return null;
        }

        // Concatenation uses each value's toString, so 'a' + 1 gives a1 and 1 + 'a' gives 1a.
        if (leftV instanceof String || rightV instanceof String) {
            StringBuilder builder = threadBuilder.get();
            builder.append(leftV);
            builder.append(rightV);
            String returnVal = builder.toString();
            // Resetting the length empties the per-thread buffer for the next call; without this,
            // text would pile up across evaluations.
            builder.setLength(0);
            return returnVal;
        } else {
            // This branch is reached only when neither value is a String, and both must then be
            // Numbers; true + 1 throws ClassCastException.
            return AdditionOperation.apply((Number) leftV, (Number) rightV);
        }
    }
}
