/*
 * Shows the on-demand videos as a paged list: onCreateView builds a DataPageAdapter over the
 * video-list endpoint, has it turn each row into a MovieItem drawn by MovieDataView, and starts
 * loading with next(). refresh() then goes through the same adapter.
 */
package net.duohuo.magappx.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.video.dataview.MovieDataView;
import net.duohuo.magappx.video.model.MovieItem;
import net.solrotix.R;

/**
 * The on-demand videos, page by page; a tap opens the video's page.
 */
public class MovieListFragment extends TabFragment {

    /**
     * Set only in onCreateView and null until then, so refresh() needs the view to have been
     * created first.
     */
    DataPageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MagListView listView = (MagListView) inflater.inflate(R.layout.movie_list_fragment, container, false);
        adapter = new DataPageAdapter(getActivity(), API.Video.videoList, MovieItem.class, MovieDataView.class);
        adapter.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Opens the video's page through the app's own link scheme, passing the tapped
                // MovieItem's id as contentId.
                UrlScheme.toUrl(getActivity(), UrlScheme.appcode + "://videoContent?contentId=" + ((MovieItem) data).getId());
            }
        });
        listView.setAdapter(adapter);
        adapter.next();
        return listView;
    }

    @Override
    public void refresh() {
        adapter.refresh();
    }
}
