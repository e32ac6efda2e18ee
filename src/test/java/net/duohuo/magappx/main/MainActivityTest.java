/*
 * Boots the main launcher under Robolectric against the test server, then checks its tab bar, the
 * fragment behind each tab, and tab switching. The city is written to CityPreference before the
 * activity is built, and the home page's indicator then shows that city. The same fragment list is
 * used afterwards to rename a tab and to check which fragment is shown or hidden after a click.
 */
package net.duohuo.magappx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.index.IndexFragment;
import net.duohuo.magappx.sva.CityPreference;
import net.duohuo.magappx.sva.MediaSubscribeFragment;
import net.duohuo.magappx.sva.fragment.LocalMediaFragment;
import net.duohuo.magappx.sva.fragment.MultiMediaFragment;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Searches the whole subtree for views whose text contains the string, and returns true once
     * any view matches.
     */
    static boolean shows(android.view.View view, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        view.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void theLauncherShowsTheConfiguredTabs() throws Exception {
        TestApp.server();
        CityPreference city = Ioc.get(CityPreference.class);
        // The city is set and committed before buildActivity, so the home tab can show it when it
        // is first built.
        city.selectCity = "吉林市";
        city.commit();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, ((LinearLayout) launcher.findViewById(R.id.main_tabs)).getChildCount());
        assertTrue(launcher.fragments.get(0) instanceof IndexFragment);
        assertTrue(launcher.fragments.get(1) instanceof LocalMediaFragment);
        assertTrue(launcher.fragments.get(2) instanceof MediaSubscribeFragment);
        assertTrue(launcher.fragments.get(3) instanceof MultiMediaFragment);
        // The fourth fragment receives its own tab index as homePosition.
        assertEquals(3, launcher.fragments.get(3).getArguments().getInt("homePosition"));
        assertTrue(launcher.fragments.get(0).isVisible());

        IndexFragment home = (IndexFragment) launcher.fragments.get(0);
        assertTrue(shows(home.magicIndicator, "吉林市") && shows(home.magicIndicator, "听广播"));
        assertEquals(3, home.pageView.getAdapter().getCount());
        home.updateTab(0, "长春市");
        assertTrue(shows(home.magicIndicator, "长春市"));

        // Clicking the third tab shows fragment 2 and only hides fragment 0, so both fragments
        // stay attached.
        TestApp.click(((LinearLayout) launcher.findViewById(R.id.main_tabs)).getChildAt(2));
        assertTrue(launcher.fragments.get(2).isVisible());
        assertTrue(launcher.fragments.get(0).isHidden());
    }
}
