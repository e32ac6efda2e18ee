/*
 * Checks WatchTVFragment with its channel groups, channel list and programme list. The open helper
 * waits for playback, so every check starts with the player running. The first test covers the
 * on-air programme, replaying a programme that is over, switching groups and leaving full screen.
 * The second test changes the shared SiteConfig to style 3 with time shift, for an rtmp address
 * and its timeline URL, and then to style 2, for the group grid.
 */
package net.duohuo.magappx.sva.fragment;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.sva.dataview.RightTVDataView;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchTVFragmentTest {

    @Before
    public void server() throws Exception {
        TestApp.server();
    }

    /**
     * Returns only once the player is running, so callers can assert on the playing channel.
     */
    WatchTVFragment open(String link) throws Exception {
        FragmentDisplayActivity activity = (FragmentDisplayActivity) TestApp.open(link);
        WatchTVFragment fragment = (WatchTVFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        waitUntil(() -> fragment.mAliyunVodPlayerView.isPlaying());
        return fragment;
    }

    static String rowText(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void channelsWithTheirProgrammesPlayAndGoFullScreen() throws Exception {
        WatchTVFragment fragment = open("solrotix://watchTV?groupId=1");
        assertEquals(2, fragment.tabsViewV.getChildCount());
        assertEquals(View.VISIBLE, fragment.historicalProgramV.getVisibility());
        assertEquals(2, fragment.listLeft.getAdapter().getCount());
        ListAdapter right = fragment.listRight.getAdapter();
        // The static selection holds the index of the on-air row, which is labelled 正在播放.
        int onAir = RightTVDataView.selection;
        assertEquals("正在播放", rowText(right, onAir, R.id.text2));
        // videoPath is the on-air channel's live address.
        assertEquals("http://live.example/jltv/index.m3u8", fragment.videoPath);

        // a programme already over (yesterday's first) plays again from its link
        int past = 1;
        // Tapping the text box of row 1, a past programme, makes it the selection and playback
        // resumes.
        right.getView(past, null, null).findViewById(R.id.text_box).performClick();
        assertEquals(past, RightTVDataView.selection);
        waitUntil(() -> fragment.mAliyunVodPlayerView.isPlaying());

        // the other group's channels
        fragment.tabsViewV.getChildAt(1).performClick();
        waitUntil(() -> fragment.listLeft.getAdapter().getCount() == 1);
        assertEquals("http://live.example/cczh/index.m3u8", fragment.videoPath);

        FragmentDisplayActivity host = (FragmentDisplayActivity) fragment.getActivity();
        // Entering full screen hides the host's navigation bar and shows the fragment's own back
        // view.
        fragment.fullScreenImageClick();
        assertEquals(View.GONE, host.findViewById(R.id.navi_bar).getVisibility());
        assertEquals(View.VISIBLE, fragment.naviBackV.getVisibility());
        // That back view leaves full screen and restores the bar.
        TestApp.click(fragment.naviBackV);
        assertEquals(View.VISIBLE, host.findViewById(R.id.navi_bar).getVisibility());
        assertFalse(fragment.isFullScreen);
    }

    @Test
    public void otherLayoutsAndTheTimeShiftAddress() throws Exception {
        SiteConfig config = Ioc.get(SiteConfig.class);
        // The three flags are set on the shared SiteConfig before opening, so the fragment reads
        // them when it is created.
        config.tv_style_type = "3";
        config.open_client_auth_code = "1";
        config.video_is_open_lhs = "1";
        WatchTVFragment fragment = open("solrotix://watchTV?channelId=12");
        assertEquals(View.VISIBLE, fragment.listBoxV.getVisibility());
        // With these flags the channel plays an rtmp address.
        assertEquals("rtmp://live.example/jlds/stream", fragment.videoPath);
        assertTrue(fragment.isNow);
        // Only the prefix is compared: host, app jlds and stream name, leaving the start value
        // unchecked.
        assertTrue(fragment.liveShift.getTimeLineUrl().startsWith(
                "rtmp://live.example/openapi/timeline/query?app=jlds&stream=stream&format=ts&lhs_start_unix_s_0="));

        // Only the style is changed, so the time-shift flags set above still apply to this second
        // screen.
        config.tv_style_type = "2";
        WatchTVFragment grid = open("solrotix://watchTV");
        assertEquals(View.VISIBLE, grid.groupV.getVisibility());
        // The grid's adapter counts with getItemCount, and two channels are expected.
        waitUntil(() -> grid.adapter.getItemCount() == 2);
        assertEquals("http://live.example/jltv/index.m3u8", grid.videoPath);
    }
}
