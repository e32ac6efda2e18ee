/*
 * Wraps an existing box and wires the 更多 click once in the constructor. After that, bindView only
 * decides which parts show, based on the TitleMoreItem.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.solrotix.R;

/**
 * A module's title bar: the title, and 更多 opening the module's link.
 */
public class TitleMoreDataView extends DataView<TitleMoreItem> {

    final TextView titleV;
    final TextView moreV;

    public TitleMoreDataView(Context context, View box) {
        super(context);
        setView(box);
        titleV = box.findViewById(R.id.title_more_title);
        moreV = box.findViewById(R.id.title_more_more);
        moreV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData is read at click time, so the link followed belongs to the item bound
                // most recently.
                UrlScheme.toUrl(getContext(), getData().getLink());
            }
        });
    }

    @Override
    public void bindView(TitleMoreItem item) {
        // The bar is hidden only when both title and more are off. For example, title off and more
        // on keeps the bar visible.
        getRootView().setVisibility(item.isTitleShow() || item.isMoreShow() ? View.VISIBLE : View.GONE);
        titleV.setText(item.getTitle());
        // INVISIBLE rather than GONE keeps the title's space, so 更多 stays in place when the title
        // is hidden.
        titleV.setVisibility(item.isTitleShow() ? View.VISIBLE : View.INVISIBLE);
        moreV.setVisibility(item.isMoreShow() ? View.VISIBLE : View.GONE);
        getRootView().findViewById(R.id.title_more_line).setVisibility(item.isLineShow() ? View.VISIBLE : View.GONE);
    }
}
