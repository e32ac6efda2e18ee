/*
 * Binds one album episode to the shared item_watch_tv_list layout, comparing its video id with the
 * adapter value id to colour the current episode and label it.
 */
package net.duohuo.magappx.video.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.video.model.VideoDetailItem;
import net.solrotix.R;

/**
 * An episode of the album panel; the one playing (the adapter's "id") is marked.
 */
public class VideoAlbumPanelDataView extends DataView<VideoDetailItem.TakeApartList> {

    public VideoAlbumPanelDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.item_watch_tv_list, null));
    }

    @Override
    public void bindView(VideoDetailItem.TakeApartList episode) {
        // The adapter value is turned into text before comparing, and equals on it returns false
        // for a null video id instead of throwing.
        boolean current = String.valueOf(get("id")).equals(episode.getVideoId());
        ((FrescoImageView) getRootView().findViewById(R.id.pic)).loadView(episode.getCoverPic(), R.color.image_def);
        TextView titleV = getRootView().findViewById(R.id.name);
        titleV.setText(episode.getTitle());
        // Both the colour and the label are set on every bind, so a reused row drops the mark of
        // the episode it showed before.
        titleV.setTextColor(getContext().getResources().getColor(current ? R.color.red : R.color.grey_dark));
        ((TextView) getRootView().findViewById(R.id.des)).setText(current ? "正在播放" : "");
    }
}
