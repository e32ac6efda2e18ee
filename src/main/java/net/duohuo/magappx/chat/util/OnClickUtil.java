package net.duohuo.magappx.chat.util;

import android.os.SystemClock;

/**
 * Tells a tap that follows the last one too closely.
 */
public class OnClickUtil {

    /**
     * -1 means no tap yet, so the first call is never fast. The value is static, so it is shared
     * by every caller.
     */
    static long lastClick = -1;

    /** True when the previous call was less than the given milliseconds ago. */
    public static boolean isFastDoubleClick(long millis) {
        long now = SystemClock.uptimeMillis();
        // Every call moves the mark, fast or not. Uptime does not jump when the wall clock is
        // changed.
        boolean fast = lastClick >= 0 && now - lastClick < millis;
        lastClick = now;
        return fast;
    }
}
