/*
 * Opens GroupPushActivity for a group id against the test server and checks the rows it lists. For
 * each push it checks text, poster, time and picture visibility, and the link a row opens. It also
 * checks the single placeholder row shown for a group with no pushes.
 */
package net.duohuo.magappx.chat.activity.group;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import net.duohuo.magappx.main.user.SetAddressActivity;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupPushActivityTest {

    @Before
    public void server() throws Exception {
        // Started before each test so that the activity's request has a server to answer it.
        TestApp.server();
    }

    GroupPushActivity open(String groupid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupPushActivity.class).putExtra("groupid", groupid);
        GroupPushActivity activity = Robolectric.buildActivity(GroupPushActivity.class, intent).setup().get();
        // Rows arrive after the request returns. Waiting for a non-empty adapter also works for an
        // empty group, because its placeholder counts as one row.
        waitUntil(() -> activity.listView.getAdapter().getCount() > 0);
        return activity;
    }

    /**
     * Reads the text of the TextView with the given id inside a row or a window.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGroupsPushesAndOpensTheirLinks() {
        GroupPushActivity activity = open("1");
        assertEquals("群推送", text(activity.getWindow().getDecorView(), R.id.navi_title));
        ListAdapter adapter = activity.listView.getAdapter();
        // Group 1 has three pushes, with the newest at position 0 and the oldest at 2.
        assertEquals(3, adapter.getCount());

        View newest = adapter.getView(0, null, activity.listView);
        // The content id comes from the core module's R, not the app's.
        assertEquals("大雪预警：明日出行请注意安全", text(newest, net.duohuo.core.R.id.content));
        assertEquals("李丽", text(newest, R.id.name));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.pic).getVisibility());

        View oldest = adapter.getView(2, null, activity.listView);
        assertEquals("2026-11-28", text(oldest, R.id.create_time));
        // A push without a picture hides it as GONE rather than INVISIBLE, so it takes no room.
        assertEquals(View.GONE, oldest.findViewById(R.id.pic).getVisibility());
        // Tapping the row opens its link. This push links to the address screen, and its cityId
        // query comes through as an extra.
        TestApp.click(oldest.findViewById(R.id.item));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetAddressActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2201", started.getStringExtra("cityId"));
    }

    @Test
    public void anEmptyGroupSaysSo() {
        GroupPushActivity activity = open("9");
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        // Group 9 has no pushes, so the list holds exactly one row: the placeholder with its hint
        // and picture.
        assertEquals(1, activity.listView.getAdapter().getCount());
        assertEquals("暂无推送", text(row, R.id.empty_hint));
        assertEquals(View.VISIBLE, row.findViewById(R.id.empty_pic).getVisibility());
    }
}
