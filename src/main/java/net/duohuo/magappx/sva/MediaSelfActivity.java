/*
 * Shows a paged tab strip whose tabs come from the media type list request. When the response
 * arrives, each type gives a title and a fragment. The fragment is the one UrlScheme builds from
 * the type's link if that is a WebFragment, and a MediaOtherFragment otherwise. Both kinds get
 * typeId and url arguments, and the lists then go to MultiMediaFragment.bindTabs.
 */
package net.duohuo.magappx.sva;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.activity.WebFragment;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.CustomViewPager;
import net.duohuo.magappx.sva.fragment.MediaOtherFragment;
import net.duohuo.magappx.sva.fragment.MultiMediaFragment;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.solrotix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The media center: a tab of media groups and their accounts (MediaOtherFragment) for each media
 * type, or the type's web page when its link is one.
 */
public class MediaSelfActivity extends MagBaseActivity {

    /**
     * Filled only inside the request callback. It stays empty, and the pager gets no adapter, if
     * the request fails.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public CustomViewPager pageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_media_activity);
        setTitle("媒体中心");
        pageView = findViewById(R.id.viewPager);
        final MagicIndicator indicator = findViewById(R.id.magicIndicator);
        Net.url(API.Media.getMediaTypeList).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On a failed request the page keeps its title, but no tabs or pager adapter are
                // set up.
                if (!result.success()) {
                    return;
                }
                JSONArray types = result.get("data");
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < types.size(); i++) {
                    titles.add(SafeJsonUtil.getString(types.getJSONObject(i), "name"));
                    // a type with a web link shows its page, as on the local media tab
                    String link = SafeJsonUtil.getString(types.getJSONObject(i), "link");
                    // The built fragment is kept only if it is a WebFragment. Any other result,
                    // including null, is replaced, since instanceof is false for null, so a
                    // non-web link opens the account list.
                    Fragment fragment = UrlScheme.urlToFragment(link);
                    if (!(fragment instanceof WebFragment)) {
                        fragment = new MediaOtherFragment();
                    }
                    Bundle args = new Bundle();
                    args.putString("typeId", SafeJsonUtil.getString(types.getJSONObject(i), "id"));
                    args.putString("url", link);
                    // This replaces any arguments the scheme gave the fragment, so a WebFragment
                    // ends up with only typeId and url.
                    fragment.setArguments(args);
                    fragments.add(fragment);
                }
                MultiMediaFragment.bindTabs(getSupportFragmentManager(), indicator, pageView, titles, fragments);
            }
        });
    }
}
