/*
 * Checks the city picker: its title from the link, cities grouped under initial letters, the side
 * index bar that jumps the list, and the result returned for a picked or default city. A second
 * test checks that the floating letter view the picker adds to the window is removed again on
 * destroy.
 */
package net.duohuo.magappx.sva;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import net.duohuo.magappx.sva.adapter.CityAdapter;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ChangeCityActivityTest {

    /**
     * Casts without a check, so the id must name a TextView inside the row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void citiesUnderTheirInitialsAndTheLettersJumpToThem() throws Exception {
        TestApp.server();
        ChangeCityActivity activity = (ChangeCityActivity) TestApp.open("solrotix://changeCity?city=长春市&defName=吉林市&defId=2202");
        assertEquals("当前-长春市", text(activity.getWindow().getDecorView(), R.id.navi_title));
        // without the location permission the settings are offered
        assertEquals("无法获取您的位置", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        waitUntil(() -> activity.adapter != null);
        CityAdapter adapter = activity.adapter;
        // A catalog letter appears only where a group starts: row 1 hides its letter, while row 2
        // shows C.
        assertEquals(9, adapter.getCount());
        assertEquals("白城市", text(adapter.getView(1, null, null), R.id.cityname));
        assertEquals(View.GONE, adapter.getView(1, null, null).findViewById(R.id.catalog).getVisibility());
        assertEquals("C", text(adapter.getView(2, null, null), R.id.catalog));

        // S: the first city under S, after the two header rows
        activity.indexBar.layout(0, 0, 28, 280);
        long now = SystemClock.uptimeMillis();
        // y = 280 × 20.5 / 28 = 205, the middle of slot 20: two header slots, then S at index 18
        // counting from A.
        float y = 280f * (2 + 18 + 0.5f) / 28;
        activity.indexBar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The list jumps to adapter row 5 plus the two list headers, which is position 7.
        assertEquals(2 + 5, activity.listV.getSelectedItemPosition());
        assertEquals("四平市", adapter.getItem(5).getName());

        adapter.getView(3, null, null).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked row's id and name come back with RESULT_OK.
        assertEquals("2202", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertEquals("吉林市", shadowOf(activity).getResultIntent().getStringExtra("name"));

        ChangeCityActivity unknown = (ChangeCityActivity) TestApp.open("solrotix://changeCity?defName=吉林市&defId=2202");
        assertEquals("当前-未知", text(unknown.getWindow().getDecorView(), R.id.navi_title));
        // With no city in the link, the title shows 未知, and the default header still returns
        // defId.
        unknown.defaultHeadV.performClick();
        assertEquals("2202", shadowOf(unknown).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void theFloatingLetterGoesWithTheScreen() throws Exception {
        TestApp.server();
        ActivityController<ChangeCityActivity> controller = Robolectric.buildActivity(ChangeCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeCityActivity.class)).setup();
        ShadowWindowManagerImpl windows = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
        // Setup adds a TextView directly to the WindowManager, and destroy is expected to remove
        // it.
        assertTrue(windows.getViews().stream().anyMatch(view -> view instanceof TextView));
        controller.pause().stop().destroy();
        assertFalse(windows.getViews().stream().anyMatch(view -> view instanceof TextView));
    }
}
