/*
 * Covers the media account screens for a second logged-in user. The first test opens account 101's
 * home and subscribes with one tap, then unsubscribes with a tap and a confirming dialog. It pulls
 * down twice over the pager to get a refresh toast each time and checks that account 102 hides its
 * bottom menu and tabs. The second test shows LocalMediaFragment as the launcher's second tab and
 * checks its three types, a group list that mixes header and account rows, subscribing and
 * unsubscribing from it, a group with no accounts, and the three-page media center.
 */
package net.duohuo.magappx.sva.fragment;

import static net.solrotix.TestApp.login;
import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import net.duohuo.magappx.common.activity.WebFragment;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.sva.MediaSelfActivity;
import net.duohuo.magappx.sva.model.RightMediaOtherItem;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaAccountsTest {

    @Before
    public void loggedIn() throws Exception {
        TestApp.server();
        // A different account from the subscription feed test.
        login(Robolectric.buildActivity(Activity.class).setup().get(), "13800000002", "135790");
    }

    /**
     * Unchecked cast to the caller's expected type, so a wrong fragment type fails with
     * ClassCastException at the assignment.
     */
    static <T> T shown(String link) throws Exception {
        FragmentDisplayActivity activity = (FragmentDisplayActivity) TestApp.open(link);
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
    }

    @Test
    public void anAccountsHomeSubscribesAndRefreshes() throws Exception {
        IndexMediaFragment home = shown("solrotix://indexMedia?id=101");
        // The title arrives asynchronously, so the test polls for the account name.
        waitUntil(() -> "长春发布".equals(home.titleV.getText().toString()));
        assertEquals("订阅", home.subcribeV.getText().toString());
        assertEquals(View.VISIBLE, home.bottomMenuLayoutV.getVisibility());
        assertEquals(View.VISIBLE, home.tabBox.getVisibility());
        // The first tap subscribes at once, with no dialog, and the label changes to 已订阅.
        TestApp.click(home.subcribeV);
        waitUntil(() -> "已订阅".equals(home.subcribeV.getText().toString()));
        // The second tap asks for confirmation, and the positive button unsubscribes.
        TestApp.click(home.subcribeV);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "订阅".equals(home.subcribeV.getText().toString()));

        // a pull at the top, dragged through the window over the page's list, refreshes the info and the page, each time
        for (int pull = 0; pull < 2; pull++) {
            // Clears earlier toasts so the wait matches the toast from this pull.
            ShadowToast.reset();
            int[] at = new int[2];
            // Window coordinates are used because the events go to the activity's
            // dispatchTouchEvent.
            home.viewPager.getLocationInWindow(at);
            float x = at[0] + home.viewPager.getWidth() / 2f;
            // Starts 5 px below the pager's top edge, so the drag begins at the top of the list.
            float y = at[1] + 5;
            long now = SystemClock.uptimeMillis();
            Activity window = home.getActivity();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // Ten moves 16 ms apart, 40 px each, drag down 400 px, and the UP event ends at y +
            // 400.
            for (int i = 1; i <= 10; i++) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + 400, 0));
            waitUntil(() -> "刷新完成".equals(ShadowToast.getTextOfLatestToast()));
        }

        // Account 102 shows neither the bottom menu nor the tab box.
        IndexMediaFragment plain = shown("solrotix://indexMedia?id=102");
        waitUntil(() -> "长春交警".equals(plain.titleV.getText().toString()));
        assertEquals(View.GONE, plain.bottomMenuLayoutV.getVisibility());
        assertEquals(View.GONE, plain.tabBox.getVisibility());
    }

    @Test
    public void typesGroupsAndAccounts() throws Exception {
        // as the launcher's second tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentDisplayActivity.class)
                .putExtra(FragmentDisplayActivity.EXTRA_FRAGMENT, LocalMediaFragment.class.getName()).putExtra("homePosition", 1);
        // The activity is only created and started, not resumed, so refresh can be called before
        // the types load.
        ActivityController<FragmentDisplayActivity> controller = Robolectric.buildActivity(FragmentDisplayActivity.class, intent).create().start();
        LocalMediaFragment types = (LocalMediaFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        // scrolling to the top before the types have come does nothing
        types.refresh();
        // Resuming and showing the activity lets the types load.
        controller.resume().visible();
        // Three types load: the first is a MediaOtherFragment and the third a WebFragment.
        waitUntil(() -> types.fragments.size() == 3);
        assertTrue(types.fragments.get(0) instanceof MediaOtherFragment);
        assertTrue(types.fragments.get(2) instanceof WebFragment);
        assertEquals(View.VISIBLE, types.navibarView.getVisibility());

        MediaOtherFragment groups = (MediaOtherFragment) types.fragments.get(0);
        // adapterRight stays null until the page builds it, so it is checked before its count.
        waitUntil(() -> groups.adapterRight != null && groups.adapterRight.getCount() == 5);
        // Position 3 is a header row titled 区县, placed among the account rows.
        RightMediaOtherItem header = groups.adapterRight.getTItem(3);
        assertEquals("区县", header.getTitle());
        // Picking the second group puts catid 12 into the fragment's request object.
        groups.listLeft.performItemClick(null, 1, 1);
        assertEquals("12", groups.jo.getString("catid"));

        // + subscribes at once; 已订阅 asks first
        View row = groups.adapterRight.getView(1, null, groups.listRight);
        // Tapping + marks the item as ordered right after the click, before any wait.
        TestApp.click(row.findViewById(R.id.add));
        RightMediaOtherItem account = groups.adapterRight.getTItem(1);
        assertTrue(account.isOrder);
        // After the left list reloads to two entries, item 1 is still marked as ordered.
        waitUntil(() -> groups.adapterLeft.getCount() == 2 && ((RightMediaOtherItem) groups.adapterRight.getTItem(1)).isOrder);
        // Tapping the exit control asks first, and the positive button clears isOrder.
        TestApp.click(groups.adapterRight.getView(1, null, groups.listRight).findViewById(R.id.exit));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !((RightMediaOtherItem) groups.adapterRight.getTItem(1)).isOrder);

        // a group without accounts is a header of its own
        MediaOtherFragment papers = (MediaOtherFragment) types.fragments.get(1);
        // The second type lists three rows, and position 2 is a header titled 电台 with no accounts
        // below it.
        waitUntil(() -> papers.adapterRight != null && papers.adapterRight.getCount() == 3);
        assertEquals("电台", ((RightMediaOtherItem) papers.adapterRight.getTItem(2)).getTitle());

        // The media center activity builds three pages and shows its title in the navigation bar.
        MediaSelfActivity center = Robolectric.buildActivity(MediaSelfActivity.class).setup().get();
        waitUntil(() -> center.fragments.size() == 3);
        assertEquals(3, center.pageView.getAdapter().getCount());
        assertEquals("媒体中心", ((TextView) center.findViewById(R.id.navi_title)).getText().toString());
    }
}
