package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;

/**
 * The gap above a module: its size code n gives n x 5dp; 0 or none hides it.
 */
public class TopBlankDataView extends DataView<String> {

    public TopBlankDataView(Context context, View blank) {
        super(context);
        setView(blank);
    }

    @Override
    public void bindView(String size) {
        // For example "3" gives dip2px(15); text that isn't a number falls back to 0, which hides
        // the gap.
        int height = IUtil.dip2px(getContext(), 5 * SafeJsonUtil.getInteger(size, 0));
        // The blank view must already have layout params, which it gets from its parent.
        ViewGroup.LayoutParams lp = getRootView().getLayoutParams();
        lp.height = height;
        getRootView().setLayoutParams(lp);
        getRootView().setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }
}
