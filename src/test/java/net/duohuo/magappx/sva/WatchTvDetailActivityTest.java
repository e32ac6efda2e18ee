/*
 * Drives WatchTvDetailActivity, which lists days on the left, that day's programmes on the right,
 * and plays the selected one. The first test checks the title taken from the link, that the second
 * day and its on-air programme are preselected through the data views' static selection fields,
 * that picking the first day moves that selection, and that full screen opens and closes. The
 * second test covers a channel with no programmes, a channel whose programmes have no link, and a
 * screen destroyed while a time-shift timeline request is still pending.
 */
package net.duohuo.magappx.sva;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.sva.dataview.WatchTvDetailLeftDataView;
import net.duohuo.magappx.sva.dataview.WatchTvDetailRightDataView;
import net.duohuo.magappx.sva.model.WatchTvDetailRightItem;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WatchTvDetailActivityTest {

    @Test
    public void playsWhatIsOnAirAndSwitchesDaysAndScreens() throws Exception {
        TestApp.server();
        // The link's query supplies groupId, channelId and title, and the title is shown in the
        // navigation bar.
        WatchTvDetailActivity activity = (WatchTvDetailActivity) TestApp.open("solrotix://watchTvDetail?groupId=1&channelId=11&title=吉林卫视");
        assertEquals("吉林卫视", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
        // Waits until the programme list has rows and the player is running.
        waitUntil(() -> activity.adapterRight.getCount() > 0 && activity.mAliyunVodPlayerView.isPlaying());
        assertEquals(2, activity.adapterLeft.getCount());
        // today is the second day; its programme on air is the selected one
        assertEquals(1, WatchTvDetailLeftDataView.selection);
        // The right-hand selection index points at the programme whose is_now is "1".
        WatchTvDetailRightItem playing = activity.adapterRight.getTItem(WatchTvDetailRightDataView.selection);
        assertEquals("1", playing.getIs_now());

        // performItemClick with a null view and position 0 selects the first day as a tap would,
        // resetting the shared selection to 0.
        activity.listLeft.performItemClick(null, 0, 0);
        assertEquals(0, WatchTvDetailLeftDataView.selection);
        WatchTvDetailRightItem first = activity.adapterRight.getTItem(0);
        assertEquals("0", first.getIs_now());

        // the player's full-screen button
        ArrayList<View> found = new ArrayList<>();
        // The full-screen control is found by its 全屏 text inside the player view rather than by an
        // id.
        activity.mAliyunVodPlayerView.findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(activity.isFullScreen);
        assertEquals(View.GONE, activity.navigatorBar.getVisibility());
        // Back in full screen leaves full screen instead of closing: the bar returns and the back
        // view hides.
        TestApp.click(activity.naviBackV);
        assertEquals(View.VISIBLE, activity.navigatorBar.getVisibility());
        assertEquals(View.GONE, activity.naviBackV.getVisibility());
    }

    @Test
    public void channelsWithoutProgrammesOrLinksAndAScreenClosedEarly() throws Exception {
        TestApp.server();
        // no programmes on either day: nothing plays, a tap on a day shows it empty
        WatchTvDetailActivity empty = (WatchTvDetailActivity) TestApp.open("solrotix://watchTvDetail?groupId=9&channelId=92&title=筹备频道");
        waitUntil(() -> empty.adapterLeft.getCount() == 2);
        // Selecting the second day still yields an empty right list, and the player stays stopped.
        empty.listLeft.performItemClick(null, 1, 1);
        assertEquals(0, empty.adapterRight.getCount());
        assertFalse(empty.mAliyunVodPlayerView.isPlaying());

        // programmes without a link are listed, nothing plays
        WatchTvDetailActivity unlinked = (WatchTvDetailActivity) TestApp.open("solrotix://watchTvDetail?groupId=9&channelId=91&title=新开频道");
        // Channel 91 lists one programme without a link, and the player must not start for it.
        waitUntil(() -> unlinked.adapterRight.getCount() == 1);
        assertFalse(unlinked.mAliyunVodPlayerView.isPlaying());

        // with time shift today's programme on air asks the server for the timeline; the screen closes before it answers
        Ioc.get(SiteConfig.class).video_is_open_lhs = "1";
        // Built from a plain Intent with string extras and no title, instead of through the link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTvDetailActivity.class)
                .putExtra("groupId", "1").putExtra("channelId", "11");
        ActivityController<WatchTvDetailActivity> controller = Robolectric.buildActivity(WatchTvDetailActivity.class, intent).setup();
        waitUntil(() -> controller.get().adapterRight.getCount() > 0);
        // Selecting the second day, today, makes the on-air programme request the timeline.
        controller.get().listLeft.performItemClick(null, 1, 1);
        // The activity is paused, stopped and destroyed at once, while the timeline request is
        // still outstanding.
        controller.pause().stop().destroy();
        // Waits half a second of wall time so a late response lands after destroy. The test passes
        // only if nothing throws in that window.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
    }
}
