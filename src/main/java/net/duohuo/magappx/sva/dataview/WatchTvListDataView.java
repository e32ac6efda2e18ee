/*
 * Shows one channel's cover and name, plus its current programme, or 正在播放 in red when the row is
 * the shared selection. A tap reaches the adapter callback.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.sva.model.WatchTvListItem;
import net.solrotix.R;

/**
 * A channel row of the plain live-TV list; the selected row (static selection) says 正在播放. A
 * tap hands "link,code_source,is_now,cover,name" to the adapter's callback.
 */
public class WatchTvListDataView extends DataView<WatchTvListItem> {

    /**
     * -1 selects no row. It is only read here, so the adapter must redraw after it changes.
     */
    public static int selection = -1;

    final FrescoImageView picV;
    final TextView nameV;
    final TextView stateV;

    public WatchTvListDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.item_watch_tv_list, null));
        picV = getRootView().findViewById(R.id.pic);
        nameV = getRootView().findViewById(R.id.name);
        stateV = getRootView().findViewById(R.id.des);
        // Installed once on the root view. getData at tap time gives the item bound now, and taps
        // before any bind are ignored.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WatchTvListItem item = getData();
                if (item != null && getAdapter().onClickCallBack != null) {
                    // For link L, code C, is_now 1, cover P and name N, this sends "L,C,1,P,N"
                    // along with the adapter position.
                    getAdapter().onClickCallBack.OnClickCallBack(item.getLink() + "," + item.getCodeSource() + ","
                            + item.getIs_now() + "," + item.getHeadUrl() + "," + item.getName(), getPosition());
                }
            }
        });
    }

    @Override
    public void bindView(WatchTvListItem item) {
        picV.loadView(item.getHeadUrl(), R.color.image_def);
        nameV.setText(item.getName());
        boolean selected = selection == getPosition();
        stateV.setText(selected ? "正在播放" : item.getNowName());
        stateV.setTextColor(getContext().getResources().getColor(selected ? R.color.red : R.color.grey_light));
    }
}
