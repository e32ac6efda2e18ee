/*
 * A fragment whose whole view is a web view that loads the `url` argument when created. Page
 * titles replace the screen title only when the host is `FragmentDisplayActivity`. Pause and
 * resume are passed on to the web view.
 */
package net.duohuo.magappx.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.indextab.TabFragment;

/**
 * A web page (argument "url"); shown on its own, its title becomes the screen's.
 */
public class WebFragment extends TabFragment {

    MagWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new MagWebView(getActivity());
        webView.setOnTitleListener(new MagWebView.OnTitleListener() {
            @Override
            public void onTitle(String title) {
                // Empty titles are ignored. In any other host, the host keeps its own title.
                if (getActivity() instanceof FragmentDisplayActivity && !TextUtils.isEmpty(title)) {
                    getActivity().setTitle(title);
                }
            }
        });
        // Missing arguments or a missing url leave the page blank until `loadUrl` is called.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadFromNet(url);
        }
        return webView;
    }

    /**
     * This needs `onCreateView` to have run first, because `webView` is created there.
     */
    public void loadUrl(String url) {
        webView.loadFromNet(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This forwards the fragment's pause to the web view.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
