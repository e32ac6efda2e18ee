/*
 * Checks the radio fragment that the listenRadio link opens. Three stations load with the first
 * one live. Tapping the playing row pauses it and a second tap resumes it, and an unplayable third
 * station shows an error toast and leaves its row idle. Reflection then sets the adapter's page
 * size to one, so that a station from a second page can be played and shown as live; the second
 * tab loads the other group.
 */
package net.duohuo.magappx.sva.fragment;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ListenRadioFragmentTest {

    /**
     * Assigned inside the test; row and state read it, so they work only after it is set.
     */
    ListenRadioFragment fragment;

    /**
     * Builds a new row on each call, so its labels show the adapter's current state.
     */
    View row(int position) {
        return fragment.adapter.getView(position, null, fragment.listView);
    }

    String state(int position) {
        return ((TextView) row(position).findViewById(R.id.start_time)).getText().toString();
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, so the owning class must be
     * passed, not a subclass.
     */
    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void stationsPlayPauseAndReportErrors() throws Exception {
        TestApp.server();
        FragmentDisplayActivity activity = (FragmentDisplayActivity) TestApp.open("solrotix://listenRadio?channelId=59");
        fragment = (ListenRadioFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        waitUntil(() -> fragment.mAliyunVodPlayerView.isPlaying());
        assertEquals(3, fragment.adapter.getCount());
        // Row 0 carries the live label and row 1 the idle label.
        assertEquals("直播中", state(0));
        assertEquals("点击播放", state(1));

        // Tapping the station that is playing pauses it and relabels its row.
        TestApp.click(row(0).findViewById(R.id.item));
        assertFalse(fragment.mAliyunVodPlayerView.isPlaying());
        assertEquals("暂停", state(0));
        TestApp.click(row(0).findViewById(R.id.item));
        assertTrue(fragment.mAliyunVodPlayerView.isPlaying());

        // the third station's address can't be played
        TestApp.click(row(2).findViewById(R.id.item));
        // String.valueOf turns a missing toast into "null", so startsWith does not throw before
        // any toast appears.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("广播播放异常："));
        assertEquals("点击播放", state(2));
        assertFalse(fragment.mAliyunVodPlayerView.isPlaying());

        // a station that came with a later page plays and is marked as the one playing
        Object pages = field(DataPageAdapter.class, "dataPage").get(fragment.adapter);
        // With step 1 a refresh loads one station, and next adds a second, so position 1 comes
        // from the second page.
        field(DataPage.class, "step").setInt(pages, 1);
        fragment.adapter.refresh();
        waitUntil(() -> fragment.adapter.getCount() == 1);
        fragment.adapter.next();
        waitUntil(() -> fragment.adapter.getCount() == 2);
        TestApp.click(row(1).findViewById(R.id.item));
        assertEquals("直播中", state(1));

        // the other group's stations
        fragment.tabsViewV.getChildAt(1).performClick();
        waitUntil(() -> fragment.adapter.getCount() == 1);
    }
}
