package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MagListView kept inside another page; isRefreshAble(false) says the page around it
 * refreshes, not the list.
 */
public class LocalListView extends MagListView {

    boolean refreshAble = true;

    public LocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
    }
}
