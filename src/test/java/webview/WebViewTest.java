/*
 * Checks two web helpers: CookieCompatUtil writes each map's cookieString under its domain into
 * the com.tencent.smtt cookie store and clearCookie empties it, and MagFileReader puts up a dialog
 * for a local file.
 */
package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void cookiesGoToTheirDomainsAndAreCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the app syncs cookies for its web views: one exists
        new com.tencent.smtt.sdk.WebView(activity);
        Map<String, String> cookie = new HashMap<>();
        // synCookie reads the "domain" and "cookieString" keys of each map, and the cookie is read
        // back under the same domain string.
        cookie.put("domain", "http://app.example");
        cookie.put("cookieString", "token=abc");
        CookieCompatUtil.synCookie(activity, Collections.singletonList(cookie));
        assertEquals("token=abc", com.tencent.smtt.sdk.CookieManager.getInstance().getCookie("http://app.example"));
        CookieCompatUtil.clearCookie(activity);
        // After clearCookie, getCookie gives null for the domain, not an empty string.
        assertNull(com.tencent.smtt.sdk.CookieManager.getInstance().getCookie("http://app.example"));
    }

    @Test
    public void theFileReaderOffersTheAppsThatOpenAFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "你好".getBytes());
        // The last argument is passed as null. The assertion below only checks that some dialog is
        // showing, not what it lists.
        MagFileReader.openFileReader(activity, file.getAbsolutePath(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
