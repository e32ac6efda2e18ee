/*
 * Binds an on-demand video to a row of the shared item_watch_tv_list layout, showing its cover,
 * title and a length-and-plays line built from the item's numbers.
 */
package net.duohuo.magappx.video.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.video.model.MovieItem;
import net.solrotix.R;

/**
 * An on-demand video row: cover, title, length and plays.
 */
public class MovieDataView extends DataView<MovieItem> {

    /**
     * Found once in the constructor and reused on every bind.
     */
    final FrescoImageView picV;
    final TextView titleV;
    final TextView desV;

    public MovieDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.item_watch_tv_list, null));
        picV = getRootView().findViewById(R.id.pic);
        titleV = getRootView().findViewById(R.id.name);
        desV = getRootView().findViewById(R.id.des);
    }

    @Override
    public void bindView(MovieItem item) {
        picV.loadView(item.getCoverPicUrl(), R.color.image_def);
        titleV.setText(item.getTitle());
        // The length is split with integer division and remainder, seconds padded to two digits: a
        // duration of 125 gives 2:05, and 59 gives 0:59.
        desV.setText(String.format("%d:%02d  %d次播放", item.getDuration() / 60, item.getDuration() % 60, item.getPlayCount()));
    }
}
