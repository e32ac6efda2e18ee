/*
 * Checks UrlScheme.toUrl routing. An app-scheme link starts the screen named by its host, with its
 * query parameters as string extras. A needlogin flag sends the user to login first. A foreign
 * scheme or an unknown screen starts nothing.
 */
package net.duohuo.magappx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.duohuo.magappx.main.login.UVerifyLoginActivity;
import net.duohuo.magappx.main.user.SetAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlSchemeTest {

    @Test
    public void linksOpenTheirScreenWithTheParamsAndAskForLoginFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlScheme.toUrl(activity, "solrotix://setAddress?cityId=2201&a=%E5%8C%BA");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetAddressActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2201", intent.getStringExtra("cityId"));
        // Percent-encoded query values arrive decoded in the extras.
        assertEquals("区", intent.getStringExtra("a"));

        UrlScheme.toUrl(activity, "solrotix://setAddress?needlogin=1");
        // needlogin=1 starts the login screen in place of the requested one.
        assertEquals(UVerifyLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UrlScheme.toUrl(activity, "other://setAddress");
        UrlScheme.toUrl(activity, "solrotix://noSuchScreen");
        // getNextStartedActivity consumes each start, so null here means neither of the last two
        // calls started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
