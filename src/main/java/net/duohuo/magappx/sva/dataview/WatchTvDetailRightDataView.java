/*
 * Shows one programme's name and time. Both texts are light grey for a programme still to come,
 * red for the selected one and dark grey otherwise. A tap reaches the adapter callback as one
 * comma-joined string.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.sva.model.WatchTvDetailRightItem;
import net.solrotix.R;

/**
 * A programme of the channel detail's right list; the selected one (static selection) says
 * 正在播放. A tap hands "link,code_source,is_now" to the adapter's callback; a programme still to
 * come (is_now "2") is grey and ignores taps.
 */
public class WatchTvDetailRightDataView extends DataView<WatchTvDetailRightItem> {

    /**
     * -1 matches no position. A programme still to come is never shown as selected, even when
     * selection equals its position.
     */
    public static int selection = -1;

    final TextView nameV;
    final TextView timeV;

    public WatchTvDetailRightDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.right_tv_dataview, null));
        // The layout's name view is hidden; text1 and text2 show the name and the time.
        getRootView().findViewById(R.id.name).setVisibility(View.GONE);
        nameV = getRootView().findViewById(R.id.text1);
        timeV = getRootView().findViewById(R.id.text2);
        getRootView().findViewById(R.id.text_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WatchTvDetailRightItem item = getData();
                // The listener is set once in the constructor and reads getData at tap time, so it
                // reports the item bound now. Taps before any bind are dropped by the null check.
                if (item != null && !"2".equals(item.getIs_now()) && getAdapter().onClickCallBack != null) {
                    getAdapter().onClickCallBack.OnClickCallBack(item.getLink() + "," + item.getCodeSource() + ","
                            + item.getIs_now(), getPosition());
                }
            }
        });
    }

    @Override
    public void bindView(WatchTvDetailRightItem item) {
        boolean coming = "2".equals(item.getIs_now());
        boolean selected = !coming && selection == getPosition();
        nameV.setText(item.getName());
        timeV.setText(selected ? "正在播放" : item.getTime());
        int color = getContext().getResources().getColor(coming ? R.color.grey_light : selected ? R.color.red : R.color.grey_dark);
        nameV.setTextColor(color);
        timeV.setTextColor(color);
    }
}
