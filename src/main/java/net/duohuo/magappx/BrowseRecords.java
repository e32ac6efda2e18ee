/*
 * Keeps the video history as one JSON array string under "video" in the "browse_records"
 * SharedPreferences. Each call reads the whole array, drops any entry with the same link, puts the
 * new entry first, trims the array and writes the whole array back.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;

/**
 * The videos looked at on this device, newest first, each once (by link), at most 100.
 */
public class BrowseRecords {

    static SharedPreferences store() {
        return Ioc.getApplicationContext().getSharedPreferences("browse_records", Context.MODE_PRIVATE);
    }

    static JSONArray videoRecords() {
        // The "[]" default makes the first call parse to an empty array; a null parse result is
        // replaced too.
        JSONArray records = JSON.parseArray(store().getString("video", "[]"));
        return records == null ? new JSONArray() : records;
    }

    public static void videoBrowseRecords(String pic, String title, String source, String link, int duration) {
        JSONArray records = videoRecords();
        // The loop runs backwards so that removing an entry does not shift the indices still to be
        // checked.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (String.valueOf(link).equals(records.getJSONObject(i).getString("link"))) {
                records.remove(i);
            }
        }
        JSONObject record = new JSONObject();
        record.put("pic", pic);
        record.put("title", title);
        record.put("source", source);
        record.put("link", link);
        record.put("duration", duration);
        record.put("time", System.currentTimeMillis());
        records.add(0, record);
        // Drops from the end, which holds the oldest entries; a 101st entry pushes out the last
        // one.
        while (records.size() > 100) {
            records.remove(records.size() - 1);
        }
        // apply() writes asynchronously and returns at once.
        store().edit().putString("video", records.toJSONString()).apply();
    }
}
