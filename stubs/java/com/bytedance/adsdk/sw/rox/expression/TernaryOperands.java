package com.bytedance.adsdk.sw.rox.expression;

/** Stand-in for the Pangle/ByteDance ad SDK's TernaryOperands: a "condition ? a : b" node's parts. */
public interface TernaryOperands extends ExpressionNode {
    void setCondition(ExpressionNode node);

    void setTrueBranch(ExpressionNode node);

    void setFalseBranch(ExpressionNode node);
}
