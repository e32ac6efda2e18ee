/*
 * Walks SetAddressActivity from the counties of city 2201 down to one town, then checks the result
 * intent, the saved user and the server's copy. Setup logs in and waits for the first list. Rows
 * are built fresh from the adapter, so each check reads the level the list is currently on. The 完成
 * action becomes clickable only once a town is picked, and finish on the town level steps back
 * instead of closing.
 */
package net.duohuo.magappx.main.user;

import static net.solrotix.TestApp.login;
import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetAddressActivityTest {

    ActivityController<SetAddressActivity> controller;
    SetAddressActivity activity;

    @Before
    public void open() throws Exception {
        TestApp.server();
        controller = Robolectric.buildActivity(SetAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetAddressActivity.class).putExtra("city_id", "2201"));
        activity = controller.setup().get();
        login(activity, "13800000001", "246810");
        // The list arrives asynchronously after login, so the tests start only once the adapter
        // exists.
        waitUntil(() -> activity.listV.getAdapter() != null);
    }

    /**
     * Builds a new row with no convertView, so the row reflects the adapter's current data and
     * click handling rather than a cached view.
     */
    View row(int position) {
        ListAdapter adapter = activity.listV.getAdapter();
        return adapter.getView(position, null, activity.listV);
    }

    String name(int position) {
        return ((TextView) row(position).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void picksATownOfACountyAndSavesIt() {
        TextView complete = activity.findViewById(R.id.navi_action_text);
        assertEquals("设置地区", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
        assertEquals(3, activity.listV.getAdapter().getCount());
        assertEquals("宽城区", name(1));
        assertFalse(complete.isClickable());

        row(1).performClick();
        // Clicking a county swaps the same list over to that county's towns; a count of 2 marks
        // the end of the reload.
        waitUntil(() -> activity.listV.getAdapter().getCount() == 2);
        assertEquals("站前街道", name(1));
        assertEquals(View.GONE, row(1).findViewById(R.id.select).getVisibility());

        row(1).performClick();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.select).getVisibility());
        assertTrue(complete.isClickable());

        // back on the town list shows the counties again, with 完成 disabled
        activity.finish();
        assertFalse(activity.isFinishing());
        assertEquals(3, activity.listV.getAdapter().getCount());
        assertFalse(complete.isClickable());

        row(2).performClick();
        // name(1) is read only once the count is 2, so a half-loaded list is never indexed past
        // its end.
        waitUntil(() -> "桂林街道".equals(activity.listV.getAdapter().getCount() == 2 ? name(1) : ""));
        row(0).performClick();
        // Two towns are clicked in turn, and the result holds the last one: 桂林街道 at row 1.
        row(1).performClick();
        complete.performClick();
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject area = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("area"));
        assertEquals("朝阳区", area.getString("countryName"));
        assertEquals("22010402", area.getString("town_id"));
        assertEquals("220104", area.getString("county_id"));

        // the saved user and the server now hold the new ids
        UserPreference user = Ioc.get(UserPreference.class);
        assertEquals("桂林街道", user.town_name);
        // Clearing county_id and then logging in again shows that the ids come back from the
        // server, not from the local copy.
        user.county_id = "";
        new UserApi(activity).loginByPhone("13800000001", "246810", "", "1", null);
        waitUntil(() -> "220104".equals(user.county_id));
        assertEquals("22010402", user.town_id);
        assertEquals("桂林街道", user.town_name);
    }
}
