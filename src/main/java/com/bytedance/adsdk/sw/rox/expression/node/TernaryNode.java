/*
 * Conditional node whose three parts are filled in through the TernaryOperands setters. evaluate
 * runs the condition first and then evaluates only the branch it selects. All three parts must be
 * set before evaluate or describe is called.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;
import com.bytedance.adsdk.sw.rox.expression.TernaryOperands;
import com.bytedance.adsdk.script.engine.token.NodeType;
import com.bytedance.adsdk.script.engine.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class TernaryNode implements TernaryOperands {

    private ExpressionNode condition;

    private ExpressionNode falseBranch;

    private ExpressionNode trueBranch;

    @Override
    public void setFalseBranch(ExpressionNode node) {
        falseBranch = node;
    }

    @Override
    public void setTrueBranch(ExpressionNode node) {
        trueBranch = node;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        Object result = condition.evaluate(params);
        // A null condition returns null without evaluating either branch.
        if (result == null) {
            return null;
        }
        // The condition result must be a Boolean, because no BooleanConverter is applied here. A
        // Number condition such as 1 therefore throws ClassCastException.
        if ((Boolean) result) {
            return trueBranch.evaluate(params);
        } else {
            return falseBranch.evaluate(params);
        }
    }

    @Override
    public String toString() {
        return describe();
    }

    @Override
    public String describe() {
        // Joins the three descriptions as condition?trueBranch:falseBranch with no spaces; a null
        // part throws NullPointerException.
        return condition.describe() + "?" + trueBranch.describe() + ":" + falseBranch.describe();
    }

    @Override
    public NodeType getResultType() {
        return ValueType.OPERATOR_RESULT;
    }

    @Override
    public void setCondition(ExpressionNode node) {
        condition = node;
    }
}
