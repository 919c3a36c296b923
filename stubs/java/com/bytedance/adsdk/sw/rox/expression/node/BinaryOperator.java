package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.engine.token.NodeType;
import com.bytedance.adsdk.script.engine.token.Operator;
import com.bytedance.adsdk.script.engine.token.ValueType;
import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;

/** Stand-in for the Pangle/ByteDance ad SDK's BinaryOperator: a node applying an operator to a left and a right operand. */
public abstract class BinaryOperator implements ExpressionNode {
    protected final Operator operator;
    protected ExpressionNode leftOperand;
    protected ExpressionNode rightOperand;

    protected BinaryOperator(Operator operator) { this.operator = operator; }

    public void setLeftOperand(ExpressionNode node) { leftOperand = node; }

    public void setRightOperand(ExpressionNode node) { rightOperand = node; }

    @Override
    public String describe() { return leftOperand.describe() + operator.getSymbol() + rightOperand.describe(); }

    @Override
    public NodeType getResultType() { return ValueType.OPERATOR_RESULT; }
}
