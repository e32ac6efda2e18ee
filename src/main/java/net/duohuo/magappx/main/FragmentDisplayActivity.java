package net.duohuo.magappx.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

/**
 * Shows one fragment (extra "fragment": its class name; the other extras are its arguments, and
 * "title" the bar's title) under the navigator bar, which the fragment may hide for full screen.
 */
public class FragmentDisplayActivity extends MagBaseActivity {

    public static final String EXTRA_FRAGMENT = "fragment";

    View navigatorBarV;
    View blankForStatueV;
    View naviBarV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_display);
        // This is a copy, so removing the class name below leaves the intent's own extras
        // unchanged.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        String title = args.getString("title");
        setTitle(title == null ? "" : title);
        // After a restore, the fragment manager brings back the fragment itself, and adding a new
        // one would stack a second one.
        if (savedInstanceState == null) {
            Fragment fragment;
            try {
                // Any failure here closes the page: no name, an unknown class, one that can't be
                // built, or one that is not a Fragment.
                fragment = (Fragment) Class.forName(args.getString(EXTRA_FRAGMENT)).newInstance();
            } catch (Exception e) {
                finish();
                return;
            }
            // The fragment gets every extra except its class name, including title.
            args.remove(EXTRA_FRAGMENT);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_box, fragment).commitNow();
            // the only page here, so it is the one the user sees
            fragment.setUserVisibleHint(true);
        }
    }

    /** anim: the bar would slide away; here it goes at once either way. */
    public void hideNaviBar(boolean anim) {
        naviBarV.setVisibility(View.GONE);
    }

    public void showNaviBar() {
        naviBarV.setVisibility(View.VISIBLE);
    }

    public void hideBlankForStatue() {
        blankForStatueV.setVisibility(View.GONE);
    }

    public void showBlankForStatue() {
        blankForStatueV.setVisibility(View.VISIBLE);
    }
}
