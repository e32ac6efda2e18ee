/*
 * Holds the four media pages under a tab strip, and provides bindTabs, the tab and pager wiring
 * that MediaSelfActivity also uses. bindTabs builds a CommonNavigator whose titles switch the
 * pager when tapped. It links the indicator to the pager with ViewPagerHelper and keeps every page
 * alive off screen. It then installs a FragmentPagerAdapter that serves the given fragment list.
 */
package net.duohuo.magappx.sva.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.duohuo.magappx.common.view.CustomViewPager;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.video.fragment.MovieListFragment;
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

import java.util.Arrays;
import java.util.List;

/**
 * The four media tabs (看电视 / 听广播 / 看报纸 / 爱点播) as a tab of another screen. The live-TV page
 * hides navibarView, magicIndicator and paging while it plays full screen.
 */
public class MultiMediaFragment extends TabFragment {

    public View navibarView;
    public MagicIndicator magicIndicator;
    public CustomViewPager pageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as Fragment.onCreateView requires; the fragment manager
        // attaches the view itself.
        View view = inflater.inflate(R.layout.multi_media_fragment, container, false);
        navibarView = view.findViewById(R.id.navibar);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        pageView = view.findViewById(R.id.viewPager);
        // The child fragment manager is used because the pages are nested in this fragment, so
        // their lifecycle follows this fragment's.
        bindTabs(getChildFragmentManager(), magicIndicator, pageView, Arrays.asList("看电视", "听广播", "看报纸", "爱点播"),
                Arrays.<Fragment>asList(new WatchTVFragment(), new ListenRadioFragment(), new ReadNewspaperFragment(), new MovieListFragment()));
        return view;
    }

    /** Pages the fragments under the titles, the indicator following the pager; renamed titles show after notifyDataSetChanged. */
    public static CommonNavigator bindTabs(FragmentManager manager, MagicIndicator indicator, final CustomViewPager pager,
                                           final List<String> titles, final List<Fragment> fragments) {
        CommonNavigator navigator = new CommonNavigator(pager.getContext());
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles and the page count from fragments. Both lists
                // must be the same length, so that each tab has a page.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Reads titles.get(index) when the navigator builds the view, so the list is read
                // live, not copied.
                SimplePagerTitleView title = new ScaleTransitionPagerTitleView(context);
                title.setText(titles.get(index));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setNormalColor(ContextCompat.getColor(context, R.color.grey_shallow));
                title.setSelectedColor(ContextCompat.getColor(context, R.color.grey_dark));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only moves the pager; the indicator follows through the
                        // ViewPagerHelper binding.
                        pager.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed line, here 20dp wide and 2dp high with 1dp rounded
                // ends, under the title instead of spanning its width.
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineHeight(UIUtil.dip2px(context, 2));
                line.setLineWidth(UIUtil.dip2px(context, 20));
                line.setRoundRadius(UIUtil.dip2px(context, 1));
                line.setColors(ContextCompat.getColor(context, R.color.link));
                return line;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        // Keeps every page alive: with 4 fragments the limit is 3, so each page reaches all the
        // others without being rebuilt. Math.max holds the limit at 1 when there are 0 or 1
        // fragments.
        pager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        pager.setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                // A page with no arguments gets an empty Bundle, so code that reads getArguments
                // finds it non-null. Arguments can still be set here because the adapter calls
                // getItem before it adds the fragment.
                if (fragments.get(position).getArguments() == null) {
                    fragments.get(position).setArguments(new Bundle());
                }
                // The same instances are returned each time. FragmentPagerAdapter calls getItem
                // only when the manager holds no fragment for that position yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Returned so a caller can refresh the titles later through the navigator; the two calls
        // in this code ignore it.
        return navigator;
    }
}
