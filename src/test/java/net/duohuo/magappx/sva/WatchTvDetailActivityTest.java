package net.duohuo.magappx.sva;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.duohuo.magappx.sva.dataview.WatchTvDetailLeftDataView;
import net.duohuo.magappx.sva.dataview.WatchTvDetailRightDataView;
import net.duohuo.magappx.sva.model.WatchTvDetailRightItem;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WatchTvDetailActivityTest {

    @Test
    public void playsWhatIsOnAirAndSwitchesDaysAndScreens() throws Exception {
        TestApp.server();
        WatchTvDetailActivity activity = (WatchTvDetailActivity) TestApp.open("solrotix://watchTvDetail?groupId=1&channelId=11&title=吉林卫视");
        assertEquals("吉林卫视", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
        waitUntil(() -> activity.adapterRight.getCount() > 0 && activity.mAliyunVodPlayerView.isPlaying());
        assertEquals(2, activity.adapterLeft.getCount());
        // today is the second day; its programme on air is the selected one
        assertEquals(1, WatchTvDetailLeftDataView.selection);
        WatchTvDetailRightItem playing = activity.adapterRight.getTItem(WatchTvDetailRightDataView.selection);
        assertEquals("1", playing.getIs_now());

        activity.listLeft.performItemClick(null, 0, 0);
        assertEquals(0, WatchTvDetailLeftDataView.selection);
        WatchTvDetailRightItem first = activity.adapterRight.getTItem(0);
        assertEquals("0", first.getIs_now());

        // the player's full-screen button
        ArrayList<View> found = new ArrayList<>();
        activity.mAliyunVodPlayerView.findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(activity.isFullScreen);
        assertEquals(View.GONE, activity.navigatorBar.getVisibility());
        TestApp.click(activity.naviBackV);
        assertEquals(View.VISIBLE, activity.navigatorBar.getVisibility());
        assertEquals(View.GONE, activity.naviBackV.getVisibility());
    }
}
