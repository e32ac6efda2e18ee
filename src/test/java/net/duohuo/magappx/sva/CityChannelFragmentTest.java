/*
 * Covers the city channel page, opened by link into FragmentDisplayActivity. It checks how the
 * page picks its city (from location, the user's town or the link), how it reloads after a picked
 * city or area, and the fixed video channel's slide and banner. Location is faked through the
 * location.city system property plus granted permissions, and the property is cleared after each
 * test. Results from child pages are passed to the fragment by calling onActivityResult directly
 * with the codes it expects.
 */
package net.duohuo.magappx.sva;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.user.SetAddressActivity;
import net.duohuo.magappx.sva.fragment.CityFixedChannelFragment;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CityChannelFragmentTest {

    /**
     * cityName is percent-encoded, as in a real link, and getCityTabName reads it back.
     */
    static final String LINK = "solrotix://cityChannel?cityName=%E9%95%BF%E6%98%A5%E5%B8%82&cityId=2201";

    @Before
    public void server() throws Exception {
        TestApp.server();
    }

    @After
    public void nowhere() {
        // A system property outlives a test, so it is removed to keep later tests without a
        // location.
        System.clearProperty("location.city");
    }

    CityChannelFragment open(String link) throws Exception {
        // The link goes through the scheme router and opens a FragmentDisplayActivity holding the
        // channel in fragment_box.
        FragmentDisplayActivity activity = (FragmentDisplayActivity) TestApp.open(link);
        return (CityChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
    }

    /**
     * Searches the subtree for any view whose text contains the string.
     */
    static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void theLocatedCitysPageWithItsModulesAndAPickedCity() throws Exception {
        // Both location permissions are granted, so the fragment reads the faked location instead
        // of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("location.city", "吉林市");
        CityChannelFragment fragment = open(LINK);
        // A count of 1 marks the first load for the located city.
        waitUntil(() -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        assertEquals("吉林市", fragment.cityName);
        assertEquals("吉林市", Ioc.get(CityPreference.class).locationCity);
        assertEquals(1, fragment.topLayout.getChildCount());

        // the select-city row opens the picker; its choice is saved and loaded
        fragment.listview.getAdapter().getView(0, null, fragment.listview).performClick();
        // The picker opens for a result, with the link's city as its default.
        Intent pick = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(ChangeCityActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("长春市", pick.getStringExtra("defName"));
        // 1001 is the request code the fragment expects from the city picker. The id is saved as
        // selectCityId, and the list reloads with three items.
        fragment.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("id", "2201").putExtra("name", "长春市"));
        assertEquals("2201", Ioc.get(CityPreference.class).selectCityId);
        waitUntil(() -> fragment.adapter.getCount() == 3);
        assertEquals("长春今冬首场降雪来袭", ((TextView) fragment.adapter.getView(0, null, null).findViewById(R.id.title)).getText().toString());
        // the modules are built again, not stacked
        assertEquals(3, fragment.topLayout.getChildCount());
        // The tab name comes from the link, not from the city being shown.
        assertEquals("长春市", CityChannelFragment.getCityTabName(LINK));
    }

    @Test
    public void withoutLocationTheProfilesTownOrTheTabsCity() throws Exception {
        TestApp.login(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(), "13800000002", "135790");
        CityChannelFragment fragment = open(LINK);
        // Denying location makes the fragment use the profile's town instead.
        fragment.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // the profile's town 东局子街道 lies in 吉林市 (2202)
        waitUntil(() -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        assertTrue(shows(fragment.topLayout, "吉林市视频"));
        assertEquals("长春市", CityChannelFragment.getCityTabName(LINK));

        CityFixedChannelFragment fixed = (CityFixedChannelFragment) ((FragmentDisplayActivity) TestApp.open("solrotix://cityFixedChannel?cityId=2201"))
                .getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        View page = fixed.getView();
        waitUntil(() -> shows(page, "冰雪节开幕") && shows(page, "查干湖冬捕"));
        // The duration text appears in hours:minutes:seconds form.
        assertTrue(shows(page, "1:02:05"));
        androidx.recyclerview.widget.RecyclerView banner = page.findViewById(R.id.recycleview);
        assertEquals(5, banner.getAdapter().getItemCount());
    }

    @Test
    public void anAreaSetFromTheChannelOpensItsTownsChannel() throws Exception {
        TestApp.login(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(), "13800000001", "246810");
        CityChannelFragment fragment = open("solrotix://cityChannel?cityName=%E5%90%89%E6%9E%97%E5%B8%82&cityId=2202");
        // The same denial, but this user has no town, so a prompt offers to set one.
        fragment.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // no town in the profile: "去设置" opens the area picker, the default city loads meanwhile
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> fragment.topLayout != null && shows(fragment.topLayout, "吉林市视频"));
        Intent set = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        // Built by hand from the intent the fragment started for a result.
        SetAddressActivity picker = org.robolectric.Robolectric.buildActivity(SetAddressActivity.class, set).setup().get();
        ListView list = picker.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        // The first click picks a county, and the list changes to its towns; 南关区 leaving row 0
        // marks that change, and the second click then picks a town.
        list.getAdapter().getView(0, null, list).performClick();
        waitUntil(() -> !shows(list.getAdapter().getView(0, null, list), "南关区"));
        list.getAdapter().getView(0, null, list).performClick();
        TestApp.click(picker.findViewById(R.id.navi_action_text));
        waitUntil(picker::isFinishing);
        // The picker's own result intent is handed back with request_code_select_area, the code
        // the fragment expects from the area picker.
        fragment.onActivityResult(IntentUtils.request_code_select_area, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the picked town 南岭街道 lies in 长春市
        waitUntil(() -> shows(fragment.topLayout, "精彩视频") && !shows(fragment.topLayout, "吉林市视频"));
    }

    @Test
    public void theVideoModulesPages() throws Exception {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        UrlScheme.toUrl(host, "solrotix://cityFixedChannel?cityId=2201");
        // Built from the intent UrlScheme recorded on the host, so the controller can later pause
        // and stop it.
        ActivityController<FragmentDisplayActivity> controller = org.robolectric.Robolectric.buildActivity(FragmentDisplayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        View page = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_box).getView();
        waitUntil(() -> shows(page, "冰雪节开幕"));
        // the slide: a page for each ad with a picture, one of them without a video, and a dot each
        ViewPager slide = page.findViewById(R.id.viewpager);
        assertEquals(3, slide.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.dot1s)).getChildCount());

        // the banner: a swipe that snaps back leaves the first page the playing one, which leaving the app stops
        RecyclerView banner = page.findViewById(R.id.recycleview);
        View first = banner.getLayoutManager().findViewByPosition(0);
        // 290 dp converted to pixels; scrolling by that amount and back returns the banner to its
        // first page.
        int swipe = (int) (290 * first.getResources().getDisplayMetrics().density);
        banner.scrollBy(swipe, 0);
        banner.scrollBy(-swipe, 0);
        // Pausing and stopping the activity leaves the first item showing its image_pause_play
        // button.
        controller.pause().stop();
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_pause_play).getVisibility());
    }
}
