package net.duohuo.magappx.common.util;

/**
 * Lengths of time as text.
 */
public class TimerUtils {

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String getTime(int seconds) {
        int h = seconds / 3600;
        // Minutes wrap at 60 only when hours are shown: 3725 gives "1:02:05", 65 gives "1:05".
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", m, s);
    }
}
