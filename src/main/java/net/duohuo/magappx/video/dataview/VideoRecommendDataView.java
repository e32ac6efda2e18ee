package net.duohuo.magappx.video.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.video.model.VideoDetailItem;
import net.solrotix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Under a video: its album (选集 opens the episodes) and the recommended videos; a tap on one
 * tells the listeners its id, cover and address.
 */
public class VideoRecommendDataView extends DataView<VideoDetailItem> {

    /**
     * setOnClickListener receives a recommended video's id, cover and video address; setOnClick
     * receives "album" from the album box.
     */
    public interface OnClickListener {
        void setOnClickListener(String contentId, String pic, String url);

        void setOnClick(String type);
    }

    /**
     * Listeners are never removed; every one gets each tap, in the order added.
     */
    final List<OnClickListener> listeners = new ArrayList<>();
    final ViewGroup listV;

    public VideoRecommendDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.video_recommend, null));
        listV = getRootView().findViewById(R.id.recommend_list);
        // Set once for the view's lifetime; the box is hidden when the bound video has no
        // episodes, so it can't be tapped then.
        getRootView().findViewById(R.id.album_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnClickListener listener : listeners) {
                    listener.setOnClick("album");
                }
            }
        });
    }

    /** The page's list and its top view; this view sits in the list as a header and needs neither. */
    public void setListView(ListView listView, View topView) {
    }

    /** The player's height; the rows here don't depend on it. */
    public void setVideoHeight(int videoHeight) {
    }

    /** The page's comment bar; this view doesn't move it. */
    public void setCommentBar(View commentBar) {
    }

    public void addOnClickListener(OnClickListener listener) {
        listeners.add(listener);
    }

    @Override
    public void bindView(VideoDetailItem item) {
        // Shown only for a non-null, non-empty episode list.
        boolean album = item.getTake_apart_list() != null && !item.getTake_apart_list().isEmpty();
        getRootView().findViewById(R.id.album_box).setVisibility(album ? View.VISIBLE : View.GONE);
        ((TextView) getRootView().findViewById(R.id.album_name)).setText(item.getAlbum_name());
        // Old rows are removed before the null check, so an item without recommendations shows
        // none rather than the previous item's.
        listV.removeAllViews();
        if (item.getList() == null) {
            return;
        }
        // Each row's listener captures its own final recommend.
        for (final VideoDetailItem.Recommend recommend : item.getList()) {
            // Inflated against listV for its layout params but not attached; addView below
            // attaches it.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_watch_tv_list, listV, false);
            ((FrescoImageView) row.findViewById(R.id.pic)).loadView(recommend.getCoverPicUrl(), R.color.image_def);
            ((TextView) row.findViewById(R.id.name)).setText(recommend.getTitle());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener list is read at tap time, so listeners added after binding
                    // still get taps.
                    for (OnClickListener listener : listeners) {
                        listener.setOnClickListener(recommend.getId(), recommend.getCoverPicUrl(), recommend.getVideoUrl());
                    }
                }
            });
            listV.addView(row);
        }
    }
}
