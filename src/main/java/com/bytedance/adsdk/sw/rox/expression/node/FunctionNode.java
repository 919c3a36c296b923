/*
 * Call node for a named function, whose argument nodes are supplied through setArguments. On each
 * evaluate it computes every argument in order and looks up the implementation in FunctionRegistry
 * by name. It then invokes that implementation with the JSON object stored under default_key plus
 * the argument values. setArguments must run before evaluate, because evaluate reads
 * arguments.length.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import com.bytedance.adsdk.script.FunctionRegistry;
import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;
import com.bytedance.adsdk.script.engine.function.FunctionInvocation;
import com.bytedance.adsdk.script.engine.token.MethodType;
import com.bytedance.adsdk.script.engine.token.NodeType;

import java.util.Map;

import org.json.JSONObject;

public class FunctionNode implements ExpressionNode {

    private String functionName;

    private FunctionInvocation function;

    private boolean varargs;

    private ExpressionNode[] arguments;

    public FunctionNode(String name) {
        functionName = name;
    }

    public boolean getVarargs() {
        return varargs;
    }

    @Override
    public String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append(functionName);
        builder.append("(");
        // Arguments are printed in order using each node's own describe; a null or empty array
        // prints just the name followed by ().
        if (arguments != null && arguments.length > 0) {
            for (int i = 0; i < arguments.length; i++) {
                builder.append(arguments[i].describe());
                builder.append(",");
            }
        }
        builder.append(")");
        return builder.toString();
    }


    public void setArguments(ExpressionNode[] params) {
        this.arguments = params;
    }


    public void setVarargs(boolean varargs) {
        this.varargs = varargs;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        this.function = new FunctionInvocation();

        function.setName(functionName);
        // A null arguments array throws NullPointerException here, so arguments have to be set
        // before any evaluation.
        Object[] arguVals = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            // A null slot leaves its entry null in arguVals, so the function receives null at that
            // position.
            if (arguments[i] != null) {
                arguVals[i] = arguments[i].evaluate(params);
            }
        }
        function.setArgumentValues(arguVals);
        // The registry lookup happens on every evaluation. The function receives the whole
        // default_key input, not just its arguments, so it can read context values.
        return FunctionRegistry.get(functionName).invoke(params.get("default_key"), arguVals);
    }

    @Override
    public NodeType getResultType() {
        // Always reported as METHOD, whatever the function actually returns.
        return MethodType.METHOD;
    }
}
