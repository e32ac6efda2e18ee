/*
 * Converts screen brightness to a 0–100 percent value. The window's own brightness (0 to 1) wins
 * when it is set; otherwise the system setting (0 to 255) is scaled, with 128 used when the
 * setting cannot be read.
 */
package net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness, in percent.
 */
public class BrightnessDialog {

    /** The window's own brightness, or else the system's. */
    public static int getActivityBrightness(Activity activity) {
        // A window that sets no brightness of its own holds BRIGHTNESS_OVERRIDE_NONE, a negative
        // value, so the first test alone already rules it out; for example, 0.5 gives 50.
        float window = activity.getWindow().getAttributes().screenBrightness;
        if (window >= 0 && window != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            return (int) (window * 100);
        }
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // Integer arithmetic truncates: the default 128 gives 12800 / 255 = 50, and 255 gives 100.
        return system * 100 / 255;
    }
}
