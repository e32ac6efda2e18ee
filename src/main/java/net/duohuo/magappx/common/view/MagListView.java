/*
 * Owns the ListView's scroll listener. It asks a DataPageAdapter for its next page when scrolling
 * nears the end, then forwards each event to the listener callers set, which setOnScrollListener
 * only stores.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import net.duohuo.core.adapter.DataPageAdapter;

/**
 * A ListView that asks its DataPageAdapter for the next page when the last rows come into view.
 */
public class MagListView extends ListView {

    OnScrollListener userScrollListener;
    DataPageAdapter pageAdapter;

    public MagListView(Context context) {
        this(context, null);
    }

    public MagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The superclass setter is called so the internal listener is installed; the overridden
        // setOnScrollListener would only store it.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last visible row is the last or next-to-last one: first 10,
                // visible 9, total 20 gives 19 >= 19. next can be called on each onScroll while
                // the end stays in view, and an empty list (total 0) is skipped.
                if (pageAdapter != null && total > 0 && first + visible >= total - 1) {
                    pageAdapter.next();
                }
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter clears pageAdapter, so paging stops.
        pageAdapter = adapter instanceof DataPageAdapter ? (DataPageAdapter) adapter : null;
        super.setAdapter(adapter);
    }
}
