/*
 * Checks the newspaper fragment: groups on the left, and on the right a list mixing group headers
 * with papers, loaded for catid 1. Selecting the second group sets catid 2 and moves the right
 * list to that group's header at position 3. Tapping a paper starts a WebFragment page carrying
 * the paper's URL.
 */
package net.duohuo.magappx.sva.fragment;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import net.duohuo.magappx.common.activity.WebFragment;

import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadNewspaperFragmentTest {

    @Test
    public void groupsOnTheLeftTheirPapersOnTheRight() throws Exception {
        TestApp.server();
        FragmentDisplayActivity activity = (FragmentDisplayActivity) TestApp.open("solrotix://readNewspaper");
        ReadNewspaperFragment papers = (ReadNewspaperFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        // Five rows come back: a header at 0, papers after it, and the second group's header at 3.
        waitUntil(() -> papers.adapterRight.getCount() == 5);
        assertEquals("党报", text(papers, 0, R.id.title));
        assertEquals("长春日报", text(papers, 2, R.id.name));
        assertEquals("都市报", text(papers, 3, R.id.title));
        // The first group is requested by default, so catid starts at 1.
        assertEquals("1", papers.jo.getString("catid"));

        papers.listLeft.performItemClick(null, 1, 1);
        assertEquals("2", papers.jo.getString("catid"));
        // The right list's selection jumps to the header row of the chosen group.
        assertEquals(3, papers.listRight.getSelectedItemPosition());

        // a paper opens its page
        TestApp.click(papers.adapterRight.getView(1, null, papers.listRight).findViewById(R.id.item_view));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebFragment.class.getName(), page.getStringExtra(FragmentDisplayActivity.EXTRA_FRAGMENT));
        assertEquals("http://paper.example/jlrb", page.getStringExtra("url"));
    }

    /**
     * Inflates a fresh right-hand row and reads one of its TextViews.
     */
    static String text(ReadNewspaperFragment papers, int position, int id) {
        return ((TextView) papers.adapterRight.getView(position, null, papers.listRight).findViewById(id)).getText().toString();
    }
}
