/*
 * Renders one day entry of the left list. It styles the entry by comparing the shared static
 * selection with this view's adapter position.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.sva.model.WatchTvDetailLeftItem;
import net.solrotix.R;

/**
 * A day of the channel detail's left list; the selected one (static selection) stands out.
 */
public class WatchTvDetailLeftDataView extends DataView<WatchTvDetailLeftItem> {

    /**
     * Starts at 0, so the first day is highlighted before any tap. It is only read here, so the
     * adapter must redraw after it changes.
     */
    public static int selection = 0;

    final View itemV;
    final TextView titleV;
    final View listLineV;

    public WatchTvDetailLeftDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.listview_left_item, null));
        itemV = getRootView().findViewById(R.id.leftItem);
        titleV = getRootView().findViewById(R.id.title);
        listLineV = getRootView().findViewById(R.id.list_line);
    }

    @Override
    public void bindView(WatchTvDetailLeftItem item) {
        boolean selected = selection == getPosition();
        titleV.setText(item.getName());
        titleV.setTextColor(getContext().getResources().getColor(selected ? R.color.grey_dark : R.color.qianhei));
        itemV.setBackgroundResource(selected ? R.color.white : R.color.grey_bg);
        // INVISIBLE keeps the line's space, so selected and unselected rows have the same layout.
        listLineV.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
