package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void cookiesGoToTheirDomainsAndAreCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> cookie = new HashMap<>();
        cookie.put("domain", "http://app.example");
        cookie.put("cookieString", "token=abc");
        CookieCompatUtil.synCookie(activity, Collections.singletonList(cookie));
        assertEquals("token=abc", com.tencent.smtt.sdk.CookieManager.getInstance().getCookie("http://app.example"));
        CookieCompatUtil.clearCookie(activity);
        assertNull(com.tencent.smtt.sdk.CookieManager.getInstance().getCookie("http://app.example"));
    }
}
