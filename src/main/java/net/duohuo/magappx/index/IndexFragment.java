/*
 * Builds the home tab's view from the tab configuration entry at homePosition. Each sub-tab link
 * becomes a fragment that carries its "index" argument, and titles and fragments grow in step.
 * Both lists then go to MultiMediaFragment.bindTabs, which returns the navigator. updateTab
 * changes titles in place and asks navigator to redraw.
 */
package net.duohuo.magappx.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.model.TabConfig;
import net.duohuo.magappx.common.view.CustomViewPager;
import net.duohuo.magappx.common.view.NavibarView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.sva.CityChannelFragment;
import net.duohuo.magappx.sva.fragment.MultiMediaFragment;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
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
    /**
     * Title and fragment of a sub-tab share the same index.
     */
    final List<String> titles = new ArrayList<>();
    final List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until onCreateView. Before then titles is empty, so updateTab returns without touching
     * it.
     */
    CommonNavigator navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_fragment, container, false);
        navibarView = view.findViewById(R.id.navibar);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        tabViewV = view.findViewById(R.id.tab_view);
        pageView = view.findViewById(R.id.viewPager);
        // Missing arguments fall back to position 0.
        int homePosition = getArguments() == null ? 0 : getArguments().getInt("homePosition", 0);
        navibarView.setData(homePosition);
        // homePosition must be a valid index into the configured tabs.
        List<TabConfig.TabBean> subTabs = TabConfig.getInstance().getTabs().get(homePosition).getSub_tabs();
        // A tab with null sub-tabs gets none, and the pager stays empty.
        for (int i = 0; subTabs != null && i < subTabs.size(); i++) {
            String link = subTabs.get(i).getLink();
            Fragment fragment = UrlScheme.urlToFragment(link);
            // A link that maps to no fragment gets an empty TabFragment.
            fragment = fragment == null ? new TabFragment() : fragment;
            // Adds to any arguments urlToFragment already set instead of replacing them.
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            args.putInt("index", i);
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(fragment instanceof CityChannelFragment ? CityChannelFragment.getCityTabName(link) : subTabs.get(i).getTitle());
        }
        navigator = MultiMediaFragment.bindTabs(getChildFragmentManager(), magicIndicator, pageView, titles, fragments);
        return view;
    }

    /** Renames the sub-tab at index. */
    public void updateTab(int index, String title) {
        // Out-of-range indexes are ignored.
        if (index >= 0 && index < titles.size()) {
            titles.set(index, title);
            navigator.notifyDataSetChanged();
        }
    }
}
