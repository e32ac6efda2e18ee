package net.duohuo.magappx.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.model.TabConfig;
import net.duohuo.magappx.common.viewmodel.TabConfigViewModel;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.solrotix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the tabs of the tab configuration, each made from its link (argument
 * homePosition: its place), shown one at a time above a row of their titles. A downloaded
 * configuration that comes into force, or is withdrawn, takes effect when the launcher next starts.
 */
public class MainActivity extends MagBaseActivity {

    final List<Fragment> fragments = new ArrayList<>();
    LinearLayout tabsV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        findViewById(R.id.navi_bar).setVisibility(View.GONE);
        tabsV = findViewById(R.id.main_tabs);
        // The tabs come from the configuration as it is read now. The observers below only change
        // what a later start reads.
        buildTabs();
        final TabConfigViewModel viewModel = new ViewModelProvider(this).get(TabConfigViewModel.class);
        viewModel.getRemoteConfig().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean remote) {
                // Boolean.TRUE.equals treats a null value as false.
                if (Boolean.TRUE.equals(remote)) {
                    // read again when the launcher next starts; the tabs shown keep their pages
                    TabConfig.setInstance(null);
                }
            }
        });
        viewModel.getLocalConfig().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean local) {
                if (Boolean.TRUE.equals(local)) {
                    // the server offers no configuration any more: the next start uses the bundled one
                    viewModel.deleteRemoteConfig();
                }
            }
        });
        viewModel.request();
    }

    /**
     * Makes one hidden fragment and one equal-width title per configured tab, in the same order.
     * show relies on index i naming both.
     */
    void buildTabs() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<TabConfig.TabBean> tabs = TabConfig.getInstance().getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            // A link that yields no fragment gets an empty TabFragment, so fragments and titles
            // stay in step.
            Fragment fragment = UrlScheme.urlToFragment(tabs.get(i).getLink());
            fragment = fragment == null ? new TabFragment() : fragment;
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            // Arguments that the link put on the fragment are kept. IndexFragment reads
            // homePosition to find its sub-tabs.
            args.putInt("homePosition", i);
            fragment.setArguments(args);
            fragments.add(fragment);
            // All fragments are added hidden in one transaction, and commitNow applies it before
            // show(0) builds on it.
            transaction.add(R.id.main_box, fragment).hide(fragment);
            final int index = i;
            TextView titleV = new TextView(this);
            titleV.setText(tabs.get(i).getTitle());
            titleV.setGravity(android.view.Gravity.CENTER);
            titleV.setTextSize(14);
            titleV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(index);
                }
            });
            tabsV.addView(titleV, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        transaction.commitNow();
        // With no configured tabs, show only commits an empty transaction.
        show(0);
    }

    /** Shows the tab at index, the others hidden. */
    void show(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
            // The hint is set on every tab, so only the shown one counts itself as visible.
            fragments.get(i).setUserVisibleHint(i == index);
            ((TextView) tabsV.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.link : R.color.grey_light));
        }
        transaction.commitNow();
    }
}
