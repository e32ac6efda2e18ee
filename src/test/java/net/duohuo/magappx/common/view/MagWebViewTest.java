package net.duohuo.magappx.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(view.shouldOverrideUrlLoading("solrotix://setAddress?cityId=2201", true));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("2201", started.getStringExtra("cityId"));
        assertFalse(view.shouldOverrideUrlLoading("http://app.example/news/1", true));
        view.onReceivedTitle("新闻");
        assertEquals(Arrays.asList("新闻"), titles);
    }
}
