/*
 * Turns a parameter map into "&key=value" pairs in the map's iteration order, so a HashMap gives
 * no fixed order. Keys are appended unencoded, a null value becomes the text "null", and an empty
 * map gives "".
 */
package com.daltabex.beeframework.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Utils {

    /** "&key=value" for each entry, values URL-encoded as UTF-8. */
    public static String mapToString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                sb.append('&').append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.toString();
    }
}
