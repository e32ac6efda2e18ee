/*
 * Loads a list of media types from the server and turns it into a set of swipeable child pages
 * with a tab strip above them. Each entry's link is mapped to a fragment, or to an empty
 * TabFragment when it maps to none. The same JSON array feeds the tab titles and each page's
 * arguments, so titles, arguments and fragments stay aligned by index. When a non-negative
 * homePosition argument is given, a navigation bar is shown, and its scroll-to-top action calls
 * refresh(). Views are bound in onCreateView and must exist before init() runs from
 * onActivityCreated; child MediaOtherFragment pages read fragments and pageView back through
 * getParentFragment().
 */
package net.duohuo.magappx.sva.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Dimension;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.activity.WebFragment;
import net.duohuo.magappx.common.model.TabConfig;
import net.duohuo.magappx.common.view.NavibarView;
import net.duohuo.magappx.common.view.ScollerTopCallback;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.solrotix.R;

public class LocalMediaFragment extends TabFragment {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    /**
     * Public, like fragments, because child MediaOtherFragment pages read the current item to find
     * the page being shown.
     */
    @BindView(R.id.viewPager)
    public ViewPager pageView;
    @BindView(R.id.navibar)
    NavibarView navibarView;
    /**
     * Filled only once the type list arrives; until then it is empty, and refresh() does
     * nothing.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Defaults to white and is replaced by the tab's navigation title colour when homePosition is
     * set. It goes through Color.parseColor for both titles and indicator, so it must be a colour
     * string that method accepts, or that call throws.
     */
    String titleColor ="#ffffff";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loca_lmedia_fragment, null);
        // Fills the three bound views through LocalMediaFragment_ViewBinding; init() relies on
        // them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public void init() {
        // Missing arguments make this throw NullPointerException; -1 means the page is not a home
        // tab, so the navigation bar is hidden.
        int homePosition = getArguments().getInt("homePosition", -1);
        if(homePosition>=0){
            TabConfig tabConfig = TabConfig.getInstance();
            TabConfig.TabBean tabBean = tabConfig.getTabs().get(homePosition);
            // Clears navi_middle on the shared TabConfig entry and stores the bean back at the
            // same index before the navigation bar is set up from that position.
            tabBean.setNavi_middle(0);
            titleColor = tabBean.getNavi_title_color();
            tabConfig.getTabs().set(homePosition, tabBean);
            navibarView.setData(homePosition);
            navibarView.setVisibility(View.VISIBLE);
            navibarView.setScollerToTopCallback(new ScollerTopCallback() {
                @Override
                public void scollToTop() {
                    refresh();
                }
            });
        }else {
            navibarView.setVisibility(View.GONE);
        }
        // The result is delivered later in onResult; on failure nothing is built and fragments
        // stays empty, which refresh() checks for.
        Net.url("https://app.citymedia.example/mag/city/v1/media/getMediaTypeList").get(new Task<Result>() {
            @Override
            public void onResult(final Result result) {
                if (result.success()) {
                    final JSONArray array = result.get("data");
                    // Clearing first keeps a repeated load from appending a second set of pages.
                    fragments.clear();
                    for (int i = 0; i < array.size(); i++) {
                        String urlScheme = SafeJsonUtil.getString(array.getJSONObject(i), "link");
                        Fragment fragment = UrlScheme.urlToFragment(urlScheme);
                        // The placeholder keeps fragments the same length as the array, so
                        // positions in the tabs, the pager and the array keep matching.
                        if(fragment==null){
                            fragment = new TabFragment();
                        }
                        fragments.add(fragment);
                    }
                    CommonNavigator commonNavigator = new CommonNavigator(getContext());
                    commonNavigator.setAdjustMode(true);
                    commonNavigator.setScrollPivotX(0.65f);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                        @Override
                        public int getCount() {
                            return fragments.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                            simplePagerTitleView.setText(SafeJsonUtil.getString(array.getJSONObject(index),"name"));
                            simplePagerTitleView.setTextSize(Dimension.SP,17);
                            // Normal and selected colours are equal, so the selected tab stands
                            // out only through the scale transition of
                            // ScaleTransitionPagerTitleView.
                            simplePagerTitleView.setNormalColor(Color.parseColor(titleColor));
                            simplePagerTitleView.setSelectedColor(Color.parseColor(titleColor));
                            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pageView.setCurrentItem(index);
                                }
                            });
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            // With zero or one type, no underline indicator is drawn.
                            if(array.size()<=1){
                                return null;
                            }
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setLineHeight(UIUtil.dip2px(context, 2));
                            indicator.setLineWidth(UIUtil.dip2px(context, 20));
                            indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                            indicator.setStartInterpolator(new AccelerateInterpolator());
                            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                            indicator.setColors(Color.parseColor(titleColor));
                            return indicator;
                        }
                    });
                    magicIndicator.setNavigator(commonNavigator);
                    // Links the tab strip to the pager, so swipes move the indicator and the title
                    // clicks above move the pager.
                    ViewPagerHelper.bind(magicIndicator, pageView);

                    FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                        @Override
                        public Fragment getItem(int i) {
                            // Arguments are built from the array entry at the same position: for
                            // example, the third entry gives lovePosition 2, its id as typeId and
                            // its link as url. MediaOtherFragment reads typeId when it
                            // initialises.
                            JSONObject data = array.getJSONObject(i);
                            Bundle bundle = new Bundle();
                            bundle.putInt("lovePosition", i);
                            bundle.putString("typeId", SafeJsonUtil.getString(data,"id"));
                            bundle.putString("url",SafeJsonUtil.getString(data,"link"));
                            fragments.get(i).setArguments(bundle);
                            return fragments.get(i);
                        }

                        @Override
                        public int getCount() {
                            return fragments.size();
                        }
                        @Override
                        public long getItemId(int position) {
                            // Page identity follows the fragment instance, so a fresh list from a
                            // reload yields new ids and the adapter does not reuse pages left from
                            // the previous list.
                            return fragments.get(position).hashCode();
                        }
                        public void finishUpdate(ViewGroup container) {
                            // Any exception raised while finishing the pager's fragment
                            // transaction is caught and dropped, so the pager update carries on.
                            try {
                                super.finishUpdate(container);
                            } catch (Exception e) {

                            }
                        }
                        @Override
                        public void destroyItem(ViewGroup container, int position, Object object) {
                            super.destroyItem(container, position, object);
                        }

                        @Override
                        public int getItemPosition(Object object) {
                            // Reporting every page as changed makes notifyDataSetChanged rebuild
                            // all pages instead of keeping the existing ones.
                            return POSITION_NONE;
                        }
                    };
                    // A limit equal to the number of types keeps every page attached once it has
                    // been created; ViewPager treats values below 1 as its default of 1.
                    pageView.setOffscreenPageLimit(array.size());
                    pageView.setAdapter(fragmentPagerAdapter);
                    pageView.setCurrentItem(0);
                }
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        // Nothing to refresh before the types have loaded, or when their load failed.
        if (fragments.isEmpty()) {
            return;
        }
        // Only the page currently shown is refreshed. A MediaOtherFragment reloads both its lists
        // by running init() again, a WebFragment loads a fixed map address, and other page types
        // are left alone.
        if (fragments.get(pageView.getCurrentItem()) instanceof MediaOtherFragment) {
            ((MediaOtherFragment) fragments.get(pageView.getCurrentItem())).init();
        }
        if (fragments.get(pageView.getCurrentItem()) instanceof WebFragment) {
            ((WebFragment) fragments.get(pageView.getCurrentItem())).loadUrl("https://app.citymedia.example/mag/city/v1/map/mapView");
        }
    }

}
