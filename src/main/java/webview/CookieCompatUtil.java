/*
 * Replaces every cookie in the X5 cookie store with a given list, or clears them all. synCookie
 * turns cookies on, removes session and stored cookies, sets each entry's cookieString for its
 * domain, and then syncs.
 */
package webview;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.List;
import java.util.Map;

public class CookieCompatUtil {
    /**
     * Guards only the setCookie loop; the removals and the sync run outside it.
     */
    private static final String lock = "lock";

    public static void synCookie(Context context, List<Map<String, String>> cookieSonList) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        synchronized (lock) {
            // The list must not be null, and each map needs a domain and a cookieString entry.
            for (Map<String, String> cookieSon : cookieSonList) {
                cookieManager.setCookie(cookieSon.get("domain"), cookieSon.get("cookieString"));
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    public static void clearCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }
}
