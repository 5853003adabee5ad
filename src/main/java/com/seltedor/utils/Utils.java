/*
 * JSON helpers for the Lua bridge: requests from Lua arrive as JSON text, and results go back as
 * one-key JSON objects.
 */
package com.seltedor.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public static Map<String, Object> jsonToMap(String jsonStr) throws JSONException {
        JSONObject jsObj = new JSONObject(jsonStr);
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsObj.get(key));
        }
        return map;
    }

    //取字符串 没有时返回 ""
    public static String stringWithMap(Map<String, Object> map, String key) {
        Object val = map.get(key);
        return val == null ? "" : val.toString();
    }

    //取整数 JSON 数字或数字字符串 没有时返回 0
    public static int intWithMap(Map<String, Object> map, String key) {
        Object val = map.get(key);
        if (val == null) {
            return 0;
        }
        if (val instanceof Number) {
            return ((Number) val).intValue();
        }
        return Integer.parseInt(val.toString());
    }

    //打包一个键值的json数据 值为字符串或整数
    public static String packageJsonData(String key, Object val) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsObj.toString();
    }
}
