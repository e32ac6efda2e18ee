/*
 * Binds a video's info block to the top of its page: title, and source joined with the play count.
 */
package net.duohuo.magappx.video.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.video.model.VideoDetailItem;
import net.solrotix.R;

/**
 * The top of a video's page: title, source and plays.
 */
public class VideoDetailTopDataView extends DataView<VideoDetailItem> {

    public VideoDetailTopDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.video_detail_top, null));
    }

    @Override
    public void bindView(VideoDetailItem item) {
        VideoDetailItem.Info info = item.getInfo();
        // Without info the views keep whatever they showed before.
        if (info == null) {
            return;
        }
        ((TextView) getRootView().findViewById(R.id.title)).setText(info.getTitle());
        ((TextView) getRootView().findViewById(R.id.des)).setText(info.getSource() + "  " + info.getPlayCount() + "次播放");
    }
}
