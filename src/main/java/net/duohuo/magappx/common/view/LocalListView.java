package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MagListView kept inside another page.
 */
public class LocalListView extends MagListView {

    public LocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the list refreshes on a pull; it has no pull-to-refresh, so nothing changes. */
    public void isRefreshAble(boolean refreshAble) {
    }
}
