/*
 * Converts between an "&"-separated key=value query string and a raw Map, URL-decoding each part
 * on parse and encoding each part on build.
 */
package app.query;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoding.UrlEncoder;

public abstract class QueryCodec {

    public static Map parseQuery(String url) {
        Map params = new HashMap();
        String[] urlParams = url.split("&");
        for (String param : urlParams) {
            // A pair without "=" maps to an empty value, text after a second "=" is dropped
            // ("k=x=y" gives k to x), and a repeated key keeps its last value.
            String[] keyValue = param.split("=");
            String key = UrlEncoder.decode(keyValue[0]);
            String value = keyValue.length > 1 ? UrlEncoder.decode(keyValue[1]) : "";
            params.put(key, value);
        }
        return params;
    }

    public static String buildQuery(Map params) {
        StringBuilder query = new StringBuilder();
        Set<Map.Entry> entries = params.entrySet();
        for (Map.Entry entry : entries) {
            if (query.length() > 0) query.append("&");
            // Keys and values are cast to String, so a map holding other types throws
            // ClassCastException.
            query.append(UrlEncoder.encode((String) entry.getKey())).append("=")
                    .append(UrlEncoder.encode((String) entry.getValue()));
        }
        return query.toString();
    }

}
