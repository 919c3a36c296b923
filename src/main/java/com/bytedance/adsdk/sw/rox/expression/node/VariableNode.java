/*
 * Variable node that reads a dotted path such as user.tags[0] from the JSON object stored under
 * default_key in the evaluation map. resolvePath splits the path on dots, and resolveSegments
 * walks one segment per recursive call. Segments like tags[0] index into arrays, and string fields
 * are parsed as JSON when more segments remain. A missing key, a bad index or a non-object value
 * partway down ends the walk with null.
 */
package com.bytedance.adsdk.sw.rox.expression.node;

import android.text.TextUtils;

import com.bytedance.adsdk.sw.rox.expression.ExpressionNode;
import com.bytedance.adsdk.script.engine.token.NodeType;
import com.bytedance.adsdk.script.engine.token.ValueType;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VariableNode implements ExpressionNode {

    private final String name;

    public VariableNode(String variableName) {
        name = variableName;
    }

    @Override
    public String describe() {
        return name;
    }

    /**
     * A null or empty params map yields null. JSONObject.NULL becomes Java null, so callers see
     * one kind of missing value.
     */
    @Override
    public Object evaluate(Map<String, JSONObject> params) {
        if (params != null && params.size() > 0) {
            // Only the default_key entry is searched, and any other map entries are ignored.
            Object value = resolvePath(name, params.get("default_key"));
            if (value == JSONObject.NULL) {
                return null;
            }
            return value;
        }
        return null;
    }

    @Override
    public String toString() {
        return "VariableNode [literals=" + name + "]";
    }

    @Override
    public NodeType getResultType() {
        return ValueType.VARIABLE;
    }


    /**
     * 路径解析入口：尝试将路径按层级解析成值对象。
     * 支持的形式：
     * - "a.b.c" 点分隔访问嵌套字段；
     * - "arr[0]" 支持数组下标；
     * 若下标无法解析或类型不符，返回 null；中间值是无法解析成对象的字符串时返回该字符串。
     */
    public Object resolvePath(String path, JSONObject jsonObject) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The split is on literal dots, so a.b[1].c gives the segments a, b[1] and c.
        String[] segments = path.split("\\.");
        return resolveSegments(segments, 0, jsonObject);
    }

    /**
     * 递归按照层级遍历所有片段，逐层解析并处理数组和对象
     */
    private Object resolveSegments(String[] segments, int index, JSONObject jsonObject) {
        // Ends with null when the segment array is empty, when the index is past the last segment,
        // or when there is no object at the current level.
        if (segments == null || segments.length <= 0 || index >= segments.length || jsonObject == null) {
            return null;
        }
        String segment = segments[index];

        Object fieldValue;
        int bracketStart = segment.indexOf("[");
        int bracketEnd = segment.indexOf("]");

        // A segment counts as indexed when it has a [ before a ]. tags[2] reads key tags at index
        // 2, and any text after ] is ignored, so tags[2]x also reads index 2.
        if (bracketStart >= 0 && bracketEnd >= 0 && bracketStart <= bracketEnd) {
            String key = segment.substring(0, bracketStart);
            int idx;
            try {
                // A non-integer index such as tags[x], or an empty one as in tags[], ends the
                // lookup with null.
                idx = Integer.parseInt(segment.substring(bracketStart + 1, bracketEnd));
            } catch (NumberFormatException e) {
                return null;
            }
            Object arrValue = jsonObject.opt(key);
            if (arrValue instanceof JSONArray) {
                // JSONArray.opt returns null for an index out of range, including negative ones.
                fieldValue = ((JSONArray) arrValue).opt(idx);
            } else {
                fieldValue = null;
            }
        } else {
            fieldValue = jsonObject.opt(segment);
        }

        // On the last segment the raw value is returned, which may be JSONObject.NULL, a JSONArray
        // or a JSONObject.
        if (index == segments.length - 1) {
            return fieldValue;
        }

        // A string field with segments still left is parsed as a JSON object, so a field p holding
        // the text {"q":1} resolves p.q to 1.
        if (fieldValue instanceof String) {
            try {
                JSONObject nestedObject = new JSONObject((String) fieldValue);
                return resolveSegments(segments, index + 1, nestedObject);
            } catch (JSONException e) {
                // If that text is not a JSON object, the string itself is returned and the
                // remaining segments are skipped.
                return fieldValue;
            }
        } else if (fieldValue instanceof JSONObject) {
            return resolveSegments(segments, index + 1, (JSONObject) fieldValue);
        }
        // Numbers, booleans, arrays or a missing field partway down give null, as with the path
        // tags.x when tags is an array.
        return null;
    }

}
