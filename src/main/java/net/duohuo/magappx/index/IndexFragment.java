package net.duohuo.magappx.index;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.model.TabConfig;
import net.duohuo.magappx.common.view.CustomViewPager;
import net.duohuo.magappx.common.view.NavibarView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.sva.CityChannelFragment;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab (argument homePosition: its launcher tab): the tab's bar and its sub-tabs under an
 * indicator; a city channel sub-tab is titled by its city. A full-screen player in a sub-tab
 * hides navibarView, magicIndicator and tabViewV and stops paging.
 */
public class IndexFragment extends TabFragment {

    public NavibarView navibarView;
    public MagicIndicator magicIndicator;
    public View tabViewV;
    public CustomViewPager pageView;
    final List<String> titles = new ArrayList<>();
    final List<Fragment> fragments = new ArrayList<>();
    CommonNavigator navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_fragment, container, false);
        navibarView = view.findViewById(R.id.navibar);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        tabViewV = view.findViewById(R.id.tab_view);
        pageView = view.findViewById(R.id.viewPager);
        int homePosition = getArguments() == null ? 0 : getArguments().getInt("homePosition", 0);
        navibarView.setData(homePosition);
        List<TabConfig.TabBean> subTabs = TabConfig.getInstance().getTabs().get(homePosition).getSub_tabs();
        for (int i = 0; subTabs != null && i < subTabs.size(); i++) {
            String link = subTabs.get(i).getLink();
            Fragment fragment = UrlScheme.urlToFragment(link);
            fragment = fragment == null ? new TabFragment() : fragment;
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            args.putInt("index", i);
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(fragment instanceof CityChannelFragment ? CityChannelFragment.getCityTabName(link) : subTabs.get(i).getTitle());
        }
        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new ScaleTransitionPagerTitleView(context);
                title.setText(titles.get(index));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setNormalColor(ContextCompat.getColor(context, R.color.grey_shallow));
                title.setSelectedColor(ContextCompat.getColor(context, R.color.grey_dark));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageView.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineHeight(UIUtil.dip2px(context, 2));
                line.setLineWidth(UIUtil.dip2px(context, 20));
                line.setColors(ContextCompat.getColor(context, R.color.link));
                return line;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, pageView);
        pageView.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        pageView.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        return view;
    }

    /** Renames the sub-tab at index. */
    public void updateTab(int index, String title) {
        if (index >= 0 && index < titles.size()) {
            titles.set(index, title);
            navigator.notifyDataSetChanged();
        }
    }
}
