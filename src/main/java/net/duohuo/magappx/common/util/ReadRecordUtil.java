/*
 * Stores read markers in the private "read_record" preferences, one boolean per item under the key
 * "type:id".
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.core.ioc.Ioc;

/**
 * Which items (by type and id) were read on this device.
 */
public class ReadRecordUtil {

    static SharedPreferences records() {
        return Ioc.getApplicationContext().getSharedPreferences("read_record", Context.MODE_PRIVATE);
    }

    public static boolean isReadRecord(String id, String type) {
        // For example, type "post" and id "12" give the key "post:12"; any item never added reads
        // as false.
        return records().getBoolean(type + ":" + id, false);
    }

    public static void addReadRecord(String id, String type) {
        // apply writes to disk in the background, but the in-memory value is visible to
        // isReadRecord at once.
        records().edit().putBoolean(type + ":" + id, true).apply();
    }
}
