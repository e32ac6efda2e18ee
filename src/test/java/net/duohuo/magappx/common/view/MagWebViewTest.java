/*
 * Checks MagWebView's hooks. App-scheme links are taken over and opened as screens, web links are
 * left to the page, page titles reach the title listener, and a geolocation request is answered
 * only after the user chooses in a dialog.
 */
package net.duohuo.magappx.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import net.solrotix.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MagWebViewTest {

    @Test
    public void appLinksInAPageOpenTheirScreens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MagWebView view = new MagWebView(activity);
        List<String> titles = new ArrayList<>();
        view.setOnTitleListener(titles::add);
        // A true return means the view handled the link itself. The started screen carrying cityId
        // shows the link went through the app's link routing.
        assertTrue(view.shouldOverrideUrlLoading("solrotix://setAddress?cityId=2201", true));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("2201", started.getStringExtra("cityId"));
        // A false return leaves an ordinary web address to load in the page.
        assertFalse(view.shouldOverrideUrlLoading("http://app.example/news/1", true));
        view.onReceivedTitle("新闻");
        assertEquals(Arrays.asList("新闻"), titles);
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MagWebView view = new MagWebView(activity);
        List<String> answers = new ArrayList<>();
        // The chrome client comes from the android.webkit.WebView that getView returns. The
        // callback records each answer as origin, allow and retain.
        shadowOf((android.webkit.WebView) view.getView()).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "http://app.example", (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        // Nothing is answered until a dialog button is pressed.
        assertTrue(answers.isEmpty());
        TestApp.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative button denies the location and asks that the choice not be retained.
        assertEquals(Arrays.asList("http://app.example false false"), answers);
    }
}
