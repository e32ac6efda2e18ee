/*
 * Checks the subscription feed screen that the mediaSubscribe link opens, for a user who is logged
 * in. The @Before hook starts TestApp's server and logs in. The one test then waits for the
 * fragment's two article rows and two tool entries, checks that an article recorded as read gets a
 * different title colour, and follows the add and more entries to their activities. Last, it
 * unsubscribes the only account from MySubscribeActivity and waits until that list and the
 * still-open feed fragment both drop to zero rows.
 */
package net.duohuo.magappx.sva;

import static net.solrotix.TestApp.login;
import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.util.ReadRecordUtil;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MediaSubscribeFragmentTest {

    @Before
    public void loggedIn() throws Exception {
        TestApp.server();
        // Login needs only a context, so a bare Activity built through setup serves. The server is
        // started just before it, in the same hook.
        login(Robolectric.buildActivity(Activity.class).setup().get(), "13800000001", "246810");
    }

    /**
     * Reads the text of one TextView in an inflated row. The cast fails with ClassCastException if
     * the id names another kind of view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theSubscribedAccountsAndTheirArticles() throws Exception {
        // Marks item 803 as read before the screen opens, so the adapter has a read record to
        // style by. The colour comparison below depends on it.
        ReadRecordUtil.addReadRecord("803", "info_item");
        FragmentDisplayActivity activity = (FragmentDisplayActivity) TestApp.open("solrotix://mediaSubscribe");
        MediaSubscribeFragment fragment = (MediaSubscribeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        // The list fills asynchronously, so the test polls until both articles have arrived.
        waitUntil(() -> fragment.adapter.getCount() == 2);
        // The tool strip's RecyclerView is looked up from the data view's root rather than from
        // the fragment layout.
        RecyclerView tool = fragment.subscribeToolDataView.getRootView().findViewById(R.id.recyclerview);
        assertEquals(2, tool.getAdapter().getItemCount());
        View first = fragment.adapter.getView(0, null, null);
        assertEquals("市政府常务会议召开", text(first, R.id.title));
        // One of the first two rows matches the read record, so its title colour has to differ
        // from the other's.
        int unread = ((TextView) first.findViewById(R.id.title)).getCurrentTextColor();
        int read = ((TextView) fragment.adapter.getView(1, null, null).findViewById(R.id.title)).getCurrentTextColor();
        assertTrue(unread != read);

        // 添加 opens the media center, 更多 my subscriptions
        RecyclerView.ViewHolder add = tool.getAdapter().createViewHolder(tool, 0);
        // The holder is created and bound by hand for position 0, the add entry, so its click
        // handler is attached without waiting for layout.
        tool.getAdapter().bindViewHolder(add, 0);
        add.itemView.performClick();
        // getNextStartedActivity pops the recorded intent, so the next check sees only the intent
        // that the more button starts.
        assertEquals(MediaSelfActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestApp.click(fragment.subscribeToolDataView.getRootView().findViewById(R.id.more));
        assertEquals(MySubscribeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // another subscription shows after the Subscribe event
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        // A fresh MySubscribeActivity loads the same user's subscriptions, and one account is
        // expected.
        waitUntil(() -> mine.adapter.getCount() == 1);
        View row = mine.adapter.getView(0, null, null);
        assertEquals("长春发布", text(row, R.id.name));
        TestApp.click(row.findViewById(R.id.exit));
        // Unsubscribing asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both counts are awaited together, which shows that the feed fragment opened earlier also
        // drops the account without being reopened.
        waitUntil(() -> mine.adapter.getCount() == 0 && fragment.adapter.getCount() == 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.list_empty_text).getVisibility());
        // With nothing subscribed, the empty state turns the view with id login into a button
        // labelled 立即订阅.
        assertEquals("立即订阅", text(mine.getWindow().getDecorView(), R.id.login));
        TestApp.click(mine.findViewById(R.id.login));
        Intent center = shadowOf(mine).getNextStartedActivity();
        assertEquals(MediaSelfActivity.class.getName(), center.getComponent().getClassName());
        // The sign_out event goes out through the shared EventBus only after every assertion has
        // run.
        Ioc.get(EventBus.class).fireEvent("sign_out");
    }
}
