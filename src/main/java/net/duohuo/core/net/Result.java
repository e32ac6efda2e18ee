/*
 * Wraps one parsed server reply and reads its standard keys. A null object is replaced by an empty
 * one, so every accessor still works: success() is then false and code() and msg() are null. The
 * flag records whether the reply came from the saved cache.
 */
package net.duohuo.core.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A server reply: {"success":true,"code":"100","msg":"","data":...,"list":[...], ...}.
 */
public class Result {

    final JSONObject json;
    final boolean cache;

    public Result(JSONObject json, boolean cache) {
        this.json = json == null ? new JSONObject() : json;
        this.cache = cache;
    }

    public boolean success() {
        return json.getBooleanValue("success");
    }

    public String code() {
        return json.getString("code");
    }

    public String msg() {
        return json.getString("msg");
    }

    public JSONObject json() {
        return json;
    }

    public JSONObject getData() {
        Object data = json.get("data");
        // Null when "data" is missing or is not an object, for example when it holds an array or a
        // string.
        return data instanceof JSONObject ? (JSONObject) data : null;
    }

    public JSONArray getList() {
        Object list = json.get("list");
        return list instanceof JSONArray ? (JSONArray) list : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
        // assigns the value.
        return (T) json.get(key);
    }

    public boolean isCache() {
        return cache;
    }
}
