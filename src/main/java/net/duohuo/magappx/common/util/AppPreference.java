package net.duohuo.magappx.common.util;

import net.duohuo.core.util.Preference;

/**
 * The downloaded tab configuration: where it was unpacked and when it is in force (Unix seconds).
 */
public class AppPreference extends Preference {

    public String unZipPath;
    /**
     * Unix seconds: compare with System.currentTimeMillis() / 1000, not with milliseconds.
     */
    public long startTime;
    public long endTime;
}
