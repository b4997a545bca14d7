/*
 * Builds a query string from a map, writing the pairs in the map's iteration order.
 */
package com.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

    /**
     * "k1=v1&k2=v2" with URL-encoded keys and values; "" for a null or empty map.
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The '&' goes only between pairs, so the string never starts or ends with one.
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value still writes its key and '=', so {a=null} gives "a=".
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                if (entry.getValue() != null) {
                    query.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
