package net.duohuo.magappx.index;

import android.view.View;

import net.duohuo.magappx.common.view.CustomViewPager;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: its sub-tabs under an indicator. A full-screen player in a sub-tab hides
 * navibarView, magicIndicator and tabViewV and stops paging.
 */
public class IndexFragment extends TabFragment {

    public View navibarView;
    public MagicIndicator magicIndicator;
    public View tabViewV;
    public CustomViewPager pageView;
    final List<String> titles = new ArrayList<>();
    CommonNavigator navigator;

    /** Renames the sub-tab at index. */
    public void updateTab(int index, String title) {
        if (index >= 0 && index < titles.size()) {
            titles.set(index, title);
            if (navigator != null) {
                navigator.notifyDataSetChanged();
            }
        }
    }
}
