package net.duohuo.magappx.common.util;

import android.content.Context;

/**
 * Small texts kept on the device (a comment's draft and its mentioned users).
 */
public class CacheUtils {

    public static final String commentKey = "comment_draft";
    public static final String commentAtUsers = "comment_at_users";

    public static void putString(Context context, String key, String value) {
        // apply writes in the background; a read right after still sees the new value in memory.
        context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
