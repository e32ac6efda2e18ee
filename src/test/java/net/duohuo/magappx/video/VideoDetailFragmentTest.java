/*
 * Drives the video detail screen end to end under Robolectric against the stub server from
 * TestApp. Each page is reached through its app link, so routing, replies and the fragment's views
 * are all exercised. waitUntil pumps the main looper until a condition holds, and that is how
 * every asynchronous step is awaited. Assertions read the fragment's package-visible fields
 * directly.
 */
package net.duohuo.magappx.video;

import static net.solrotix.TestApp.login;
import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.duohuo.magappx.common.activity.CommonCommentActivity;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.video.widget.VideoAlbumPanel;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailFragmentTest {

    /**
     * Runs before each test. TestApp.server starts the stub server only on its first call and
     * afterwards just points net.host at it again, so all tests here share one server.
     */
    @Before
    public void server() throws Exception {
        TestApp.server();
    }

    static VideoDetailFragment open(String id) throws Exception {
        FragmentDisplayActivity activity = (FragmentDisplayActivity) TestApp.open("solrotix://videoContent?contentId=" + id);
        return (VideoDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aVideoPlaysWithItsCommentsAndTakesOne() throws Exception {
        login(Robolectric.buildActivity(Activity.class).setup().get(), "13800000001", "246810");
        VideoDetailFragment page = open("101");
        // Playback and the first page of comments arrive asynchronously, and both must be in
        // before anything is read. The wait fails after about ten seconds.
        waitUntil(() -> page.mAliyunVodPlayerView.isPlaying() && page.adapter.getCount() == 2);
        assertEquals("长白山的冬天", text(page.videoDetailTopDataView.getRootView(), R.id.title));
        // In the default order, index 0 holds the newest comment. After the order toggle below,
        // index 0 holds "太美了", the oldest.
        Comment newest = page.adapter.getTItem(0);
        assertEquals("去年去过，雪特别厚", newest.getContent());
        assertEquals(View.VISIBLE, page.showHotCommentDataView.getRootView().findViewById(R.id.comment_hot_box).getVisibility());

        // oldest first
        page.commentChoiceDataView.getRootView().findViewById(R.id.choice_order).performClick();
        waitUntil(() -> "太美了".equals(((Comment) page.adapter.getTItem(0)).getContent()));

        // applaud the video
        page.commentApplaudView.getRootView().findViewById(R.id.applaud).performClick();
        waitUntil(() -> "已赞 1".equals(text(page.commentApplaudView.getRootView(), R.id.applaud)));

        // a comment written in the composer is posted and added
        TestApp.click(page.getView().findViewById(R.id.edit_comment_box));
        // In Robolectric the edit box click only records an intent. Building CommonCommentActivity
        // from that intent gives the composer whatever extras the fragment put in.
        Intent compose = shadowOf(page.getActivity()).getNextStartedActivity();
        CommonCommentActivity composer = Robolectric.buildActivity(CommonCommentActivity.class, compose).setup().get();
        ((TextView) composer.findViewById(net.duohuo.core.R.id.content)).setText("好看");
        composer.findViewById(R.id.navi_action_text).performClick();
        waitUntil(() -> page.adapter.getCount() == 3);
        assertEquals("3", text(page.getView(), R.id.comment_count));

        // share opens the sheet
        page.getView().findViewById(R.id.share).performClick();
        assertEquals("长白山的冬天", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theAlbumPanelReportsOtherEpisodes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAlbumPanel panel = new VideoAlbumPanel(activity, "102");
        java.util.List<String> events = new java.util.ArrayList<>();
        panel.setOnClickListener(new VideoAlbumPanel.OnClickListener() {
            @Override
            public void onClick(String id, String image) {
                events.add("play " + id);
            }

            @Override
            public void onLoadSuccess(String title) {
                events.add("title " + title);
            }
        });
        net.duohuo.magappx.common.view.LocalListView list = panel.getView().findViewById(R.id.album_listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && events.size() == 1);
        // Row 1 is labelled as playing, and its click adds no event. Row 0 reports play 101, so
        // the expected list below has two entries for three rows.
        assertEquals("正在播放", text(list.getAdapter().getView(1, null, list), R.id.des));
        list.getAdapter().getView(1, null, list).performClick();
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("[title 冬季吉林, play 101]", events.toString());
    }

    @Test
    public void recommendationsAlbumWebVideosAndMissingOnes() throws Exception {
        VideoDetailFragment page = open("101");
        waitUntil(() -> page.model != null);
        // a recommendation loads in place
        ((android.view.ViewGroup) page.videoRecommendDataView.getRootView().findViewById(R.id.recommend_list)).getChildAt(0).performClick();
        waitUntil(() -> "查干湖冬捕".equals(text(page.videoDetailTopDataView.getRootView(), R.id.title)));
        // A recommendation loads in place by changing the fragment's request parameters, so
        // globalId now holds 102.
        assertEquals("102", page.hashMap.get("globalId"));

        // the album panel: picking another episode replaces the player
        page.videoRecommendDataView.getRootView().findViewById(R.id.album_box).performClick();
        assertEquals(View.VISIBLE, page.panel.getVisibility());
        // Holding the old player view lets the assertNotSame below show that picking an episode
        // builds a new player view.
        View before = page.mAliyunVodPlayerView;
        waitUntil(() -> "冬季吉林".equals(page.nameV.getText().toString()));
        net.duohuo.magappx.common.view.LocalListView episodes = page.popupContainerV.findViewById(R.id.album_listview);
        waitUntil(() -> episodes.getAdapter().getCount() == 3);
        episodes.getAdapter().getView(2, null, episodes).performClick();
        assertEquals(View.GONE, page.panel.getVisibility());
        assertNotSame(before, page.mAliyunVodPlayerView);
        waitUntil(() -> "净月潭滑雪".equals(text(page.videoDetailTopDataView.getRootView(), R.id.title)));
        // The third episode plays through a live time-shift player, so the new player view has
        // built aliLiveShiftPlayer.
        assertTrue(page.mAliyunVodPlayerView.aliLiveShiftPlayer != null);

        VideoDetailFragment web = open("104");
        waitUntil(() -> web.model != null);
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(View.GONE, web.seekBar.getVisibility());

        // An unknown id still ends with a model set, so the wait holds. The page then shows the
        // error tip and hides the comment bar.
        VideoDetailFragment missing = open("999");
        waitUntil(() -> missing.model != null);
        assertEquals(View.VISIBLE, missing.errorTipV.getVisibility());
        assertEquals(View.GONE, missing.getView().findViewById(R.id.comment_bar).getVisibility());
    }
}
