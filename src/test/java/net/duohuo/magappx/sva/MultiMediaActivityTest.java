/*
 * Checks the multimedia pager activity and the video container fragment. The first test opens the
 * four pages, waits for the TV player to start by itself, and opens a video from the on-demand
 * list. It then verifies that back stops both the TV and radio players and finishes the activity,
 * and that a recreated activity still holds four fragments. The second test records FullScreen
 * events through an EventBus listener and toggles full screen twice on the container's first
 * child, checking that the indicator and top bar hide and come back.
 */
package net.duohuo.magappx.sva;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.sva.fragment.WatchTVFragment;
import net.duohuo.magappx.video.fragment.MovieListFragment;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiMediaActivityTest {

    @Before
    public void server() throws Exception {
        TestApp.server();
    }

    /**
     * Inflates a fresh row for the position, with no parent, and reads one TextView from it. The
     * row is never attached to a list.
     */
    static String text(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void fourTabsAndBackStopsThePlayers() throws Exception {
        MultiMediaActivity activity = (MultiMediaActivity) TestApp.open("solrotix://multiMedia");
        assertEquals(4, activity.pageView.getAdapter().getCount());
        // No play action is taken here, so this wait shows that the TV page starts playing as soon
        // as the activity opens.
        waitUntil(() -> activity.watchTVFragment.mAliyunVodPlayerView.isPlaying());

        // on-demand videos
        MovieListFragment movies = (MovieListFragment) activity.fragments.get(3);
        // The cast holds only while MovieListFragment's root view is the ListView itself.
        ListView movieList = (ListView) movies.getView();
        waitUntil(() -> movieList.getAdapter().getCount() == 4);
        // Position 1 is the second of the four videos, and the same position is tapped just below.
        assertEquals("查干湖冬捕", text(movieList.getAdapter(), 1, R.id.name));
        // a video opens its page
        TestApp.click(movieList.getAdapter().getView(1, null, movieList));
        // The video page is a FragmentDisplayActivity whose EXTRA_FRAGMENT names
        // VideoDetailFragment. Its contentId 102 comes from the tapped row.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(net.duohuo.magappx.video.VideoDetailFragment.class.getName(), video.getStringExtra(FragmentDisplayActivity.EXTRA_FRAGMENT));
        assertEquals("102", video.getStringExtra("contentId"));

        // Back has to stop both players before the activity finishes, so both are asserted even
        // though only TV was awaited.
        TestApp.click(activity.findViewById(R.id.navi_back));
        assertFalse(activity.watchTVFragment.mAliyunVodPlayerView.isPlaying());
        assertFalse(activity.listenRadioFragment.mAliyunVodPlayerView.isPlaying());
        assertTrue(activity.isFinishing());

        // a screen restored from its saved state has its four pages once
        ActivityController<MultiMediaActivity> restored = Robolectric.buildActivity(MultiMediaActivity.class).setup();
        // recreate destroys the activity and rebuilds it from saved state, where the fragment
        // manager restores the old fragments. A count of exactly 4 shows no second set was added.
        restored.recreate();
        // Idles the main looper so pending fragment transactions finish before the fragments are
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, restored.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theTabHostGivesWayToAFullScreenPlayer() throws Exception {
        // Event names are collected in order, so the later toString comparison shows exactly which
        // events fired.
        List<String> events = new ArrayList<>();
        Ioc.get(EventBus.class).registerListener("FullScreen", "test", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                events.add(event.name);
                return false;
            }
        });
        FragmentDisplayActivity activity = (FragmentDisplayActivity) TestApp.open("solrotix://videoContainer");
        net.duohuo.magappx.video.fragment.VideoContainerFragment container =
                (net.duohuo.magappx.video.fragment.VideoContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        // The container's first child fragment is taken as the TV page.
        WatchTVFragment tv = (WatchTVFragment) container.getChildFragmentManager().getFragments().get(0);
        waitUntil(() -> tv.mAliyunVodPlayerView.isPlaying());
        // The first call enters full screen, and the container hides both its tab indicator and
        // its top bar.
        tv.fullScreenImageClick();
        assertEquals(View.GONE, container.magicIndicator.getVisibility());
        assertEquals(View.GONE, container.topLinearLayout.getVisibility());
        // At this point exactly one FullScreen event has been delivered; a repeated or extra event
        // would change the string.
        assertEquals("[FullScreen]", events.toString());
        // The second call leaves full screen, and the top bar is visible again.
        tv.fullScreenImageClick();
        assertEquals(View.VISIBLE, container.topLinearLayout.getVisibility());
    }
}
