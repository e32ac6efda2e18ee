/*
 * Hosts two child pages, live TV and on-demand, behind one tab indicator. The top bar, indicator
 * and pager are looked up in the layout and kept in public fields, then handed to
 * MultiMediaFragment.bindTabs together with the titles and the pages.
 */
package net.duohuo.magappx.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import net.duohuo.magappx.common.view.CustomViewPager;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.sva.fragment.MultiMediaFragment;
import net.duohuo.magappx.sva.fragment.WatchTVFragment;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.solrotix.R;

import java.util.Arrays;

/**
 * Live TV and on-demand videos as two tabs. The live-TV page hides the top bar, the indicator and
 * paging while it plays full screen.
 */
public class VideoContainerFragment extends TabFragment {

    /**
     * These three are public and stay null until onCreateView has run.
     */
    public LinearLayout topLinearLayout;
    public MagicIndicator magicIndicator;
    public CustomViewPager pageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_container_fragment, container, false);
        topLinearLayout = view.findViewById(R.id.top_layout);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        pageView = view.findViewById(R.id.viewPager);
        // Titles and pages pair up by index, so both lists keep the same order and length. The
        // child fragment manager is used because the pages live inside this fragment.
        MultiMediaFragment.bindTabs(getChildFragmentManager(), magicIndicator, pageView, Arrays.asList("电视直播", "点播"),
                Arrays.<Fragment>asList(new WatchTVFragment(), new MovieListFragment()));
        return view;
    }
}
