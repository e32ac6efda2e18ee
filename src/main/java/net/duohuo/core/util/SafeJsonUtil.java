/*
 * Each reader accepts a null object, a missing key or a mismatched type. Instead of throwing, it
 * answers "" for strings, 0 for ints, null for nested objects and beans, and an empty list for
 * lists. Any exception raised by fastjson conversion is caught and turned into that default.
 */
package net.duohuo.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON reads that answer a default instead of throwing on a missing key, a null or a wrong type.
 */
public class SafeJsonUtil {

    public static String getString(JSONObject jo, String key) {
        if (jo == null) {
            return "";
        }
        Object value = jo.get(key);
        // Non-string values are converted with toString, so a stored number 12 is returned as
        // "12".
        return value == null ? "" : value.toString();
    }

    public static int getInteger(JSONObject jo, String key) {
        // Reads the value through getString, so both the number 7 and the string "7" parse; "7.5"
        // fails to parse and gives 0.
        return jo == null ? 0 : getInteger(jo.getString(key), 0);
    }

    public static int getInteger(String value) {
        return getInteger(value, 0);
    }

    public static int getInteger(String value, int def) {
        try {
            // trim lets " 7 " parse to 7; a null value throws inside the try and gives def.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** true for a JSON true, "true" or a non-zero number. */
    public static boolean getBoolean(JSONObject jo, String key) {
        String value = getString(jo, key);
        // "2" gives true and "0" gives false; "yes" or a missing key gives false, because "" does
        // not parse and falls back to 0.
        return "true".equalsIgnoreCase(value) || getInteger(value, 0) != 0;
    }

    public static JSONObject getJSONObject(JSONObject jo, String key) {
        try {
            return jo == null ? null : jo.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJSONArray(JSONObject jo, String key) {
        try {
            return jo == null ? null : jo.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObjectFromArray(JSONArray array, int index) {
        // Bounds are checked first, so an out-of-range index gives null rather than an exception.
        if (array == null || index < 0 || index >= array.size()) {
            return null;
        }
        try {
            return array.getJSONObject(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseBean(Object json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            // Non-string input, such as the JSONObject from Result.getData, is first written back
            // to JSON text and then parsed into clazz.
            return JSON.parseObject(json instanceof String ? (String) json : JSON.toJSONString(json), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseList(Object json, Class<T> clazz) {
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<T> list = JSON.parseArray(json instanceof String ? (String) json : JSON.toJSONString(json), clazz);
            // A null result from fastjson is also turned into an empty list, so callers can
            // iterate without a null check.
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
