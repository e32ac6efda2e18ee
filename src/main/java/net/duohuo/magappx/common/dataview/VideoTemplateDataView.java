/*
 * Shows a titled block of up to four video tiles, each with a cover picture, a formatted duration
 * and a title, and opens the tile's link when it is tapped. The constructor inflates the layout
 * and wraps its top blank, title-with-more and bottom blank areas in their own data views.
 * bindView feeds those three from the item and then fills the tile slots, hiding any slot that has
 * no data.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.HotVideoAssemblyBean;
import net.duohuo.magappx.common.dataview.model.TitleMoreItem;
import net.duohuo.magappx.common.dataview.model.VideoTemplateItem;
import net.duohuo.magappx.common.util.PicSetUitl;
import net.duohuo.magappx.common.util.TimerUtils;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class VideoTemplateDataView extends DataView<VideoTemplateItem> {

    @BindView(R.id.title_box_two)
    View titleBoxTwoV;
    @BindViews({R.id.pic_one, R.id.pic_two, R.id.pic_three, R.id.pic_four})
    FrescoImageView[] picsV;
    @BindViews({R.id.time_one, R.id.time_two, R.id.time_three, R.id.time_four})
    TypefaceTextView[] timesV;
    @BindViews({R.id.title_one, R.id.title_two, R.id.title_three, R.id.title_four})
    TypefaceTextView[] titlesV;
    private TopBlankDataView topBlankDataView;
    private TitleMoreDataView titleMoreDataView;
    private BottomBlankDataView bottomBlankDataView;
    /**
     * Number of tiles filled on the last bind, from 0 to 4.
     */
    private int maxCount = 4;

    public VideoTemplateDataView(Context context) {
        super(context);
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_template_data_view, null);
        setView(itemView);
        topBlankDataView = new TopBlankDataView(context, itemView.findViewById(R.id.top_blank));
        titleMoreDataView = new TitleMoreDataView(context, itemView.findViewById(R.id.title_more_box));
        bottomBlankDataView = new BottomBlankDataView(context, itemView.findViewById(R.id.bottom_blank));
    }

    @Override
    public void bindView(VideoTemplateItem item) {
        // An item marked not to show collapses the layout, and nothing else is bound.
        if (item != null  && !item.isShow()) {
            getRootView().findViewById(R.id.layout).setVisibility(View.GONE);
            return;
        }
        // A recycled view hidden for an earlier item shows again.
        getRootView().findViewById(R.id.layout).setVisibility(View.VISIBLE);

        // The bottom blank is set only when the adapter has no wrap layout (id 0); otherwise it
        // keeps what it showed before.
        if (getAdapter() != null && getAdapter().getWrapLayoutId() == 0) {
            bottomBlankDataView.setData("2");
        }
        topBlankDataView.setData(item.getTop_blank());
        titleMoreDataView.setData(new TitleMoreItem(item.getTitle(), item.getMore_link(), item.isMore_show(), item.isTitle_show(), false));
        List<HotVideoAssemblyBean.ItemsBean> items = item.getItems();
        // With no items list, the tiles keep whatever an earlier bind showed, because the hiding
        // loop below is never reached.
        if (items == null) return;
        // Caps the tiles at four: six items fill all four slots, and two items fill slots 0 and 1.
        maxCount = items.size() >= 4 ? 4 : items.size();
        // All four slots are hidden first, so a recycled view does not keep tiles from a longer
        // earlier list.
        for (int i = 0; i < 4; i++) {
            picsV[i].setVisibility(View.GONE);
            timesV[i].setVisibility(View.GONE);
            titlesV[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < maxCount; i++) {
            // Each click listener captures its own bean, so every tile opens its own link.
            final HotVideoAssemblyBean.ItemsBean  bean = items.get(i);
            picsV[i].loadView(bean.getCover_pic_url(), R.color.image_def);
            timesV[i].setText("" + TimerUtils.getTime(bean.getDuration()));
            titlesV[i].setText(bean.getTitle());
            picsV[i].setVisibility(View.VISIBLE);
            timesV[i].setVisibility(View.VISIBLE);
            titlesV[i].setVisibility(View.VISIBLE);
            PicSetUitl.assemblyPicWithRadius(picsV[i]);
            picsV[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlScheme.toUrl(getContext(), bean.getLink());
                }
            });
        }
    }


}
