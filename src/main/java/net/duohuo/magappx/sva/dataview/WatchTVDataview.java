/*
 * Inflates one grid card and binds an item's picture, name and current-programme line into it.
 * Each bind sets a new click listener, so a tap reports the item and position from the latest
 * bind.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.DataPageRecycleAdapter;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.sva.model.WatchTVItem;
import net.solrotix.R;

/**
 * A channel card of the live-TV grid: its picture and name, with the programme on air when
 * isDetail; the selected card (static selection) is marked, and a tap hands the channel to the
 * listener.
 */
public class WatchTVDataview extends DataPageRecycleAdapter.MagViewHolder<WatchTVItem> {

    /**
     * The callback gets, in this order, the channel's link, cover, adapter position, code source,
     * is_now value and name.
     */
    public interface OnClickListener {
        void OnClickListener(String content, String pic, int position, String sou, String now, String title);
    }

    /**
     * Shared by every card and only read here, so code that changes it must refresh the adapter
     * before the colours update. -1 matches no position, which leaves every name grey.
     */
    public static int selection = -1;

    final boolean isDetail;
    final FrescoImageView picV;
    final TextView nameV;
    final TextView nowV;
    OnClickListener onClickListener;

    /** groupId and the player are the host's; the card reads neither. */
    public WatchTVDataview(Context context, String groupId, boolean isDetail, AliyunVodPlayerView player) {
        // Inflated with a null parent, so the layout_ attributes on the card's root are not
        // applied.
        super(LayoutInflater.from(context).inflate(R.layout.item_watch_tv, null));
        this.isDetail = isDetail;
        picV = itemView.findViewById(R.id.pic);
        nameV = itemView.findViewById(R.id.name);
        nowV = itemView.findViewById(R.id.des);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindView(final WatchTVItem item, final int position) {
        picV.loadView(item.getHeadUrl(), R.color.image_def);
        nameV.setText(item.getName());
        nameV.setTextColor(itemView.getResources().getColor(selection == position ? R.color.link : R.color.grey_dark));
        // The line is hidden unless the item is a detail card with a non-empty now-name.
        // TextUtils.isEmpty treats null as empty, so a null name keeps the line GONE even though
        // its text is still set.
        nowV.setVisibility(isDetail && !TextUtils.isEmpty(item.getNowName()) ? View.VISIBLE : View.GONE);
        nowV.setText("正在播出：" + item.getNowName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still receives taps.
                if (onClickListener != null) {
                    onClickListener.OnClickListener(item.getLink(), item.getHeadUrl(), position, item.getCodeSource(),
                            item.getIs_now(), item.getName());
                }
            }
        });
    }
}
