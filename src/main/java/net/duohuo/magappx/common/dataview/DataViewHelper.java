/*
 * Keeps the modules it built in added, so the next addView call can call onRemove on each one and
 * forget it before building new ones. It does not take their views out of the layout itself. Each
 * view is added to the layout before setData runs, in config order.
 */
package net.duohuo.magappx.common.dataview;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.common.dataview.model.VideoBannerItem;
import net.duohuo.magappx.common.dataview.model.VideoTemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a page's modules from its operate_config: each entry's "type" picks the module
 * (video_banner, video_slide, video_template), the entry itself is its data. Modules added before
 * are told they were removed.
 */
public class DataViewHelper {

    final List<DataView> added = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void addView(LinearLayout layout, JSONArray config) {
        for (DataView view : added) {
            view.onRemove();
        }
        added.clear();
        // A null config only removes the earlier modules and builds nothing.
        for (int i = 0; config != null && i < config.size(); i++) {
            JSONObject entry = config.getJSONObject(i);
            DataView view;
            Object data;
            // Any other type reaches the default branch and is skipped, so it adds no view and no
            // entry to added.
            switch (SafeJsonUtil.getString(entry, "type")) {
                case "video_banner":
                    view = new VideoBannerDataView(layout.getContext());
                    // The banner keeps the raw JSONObject, while the other two modules get the
                    // entry converted by fastjson into their model classes.
                    data = entry;
                    break;
                case "video_slide":
                    view = new VideoSlideColorDataView(layout.getContext());
                    data = entry.toJavaObject(VideoBannerItem.class);
                    break;
                case "video_template":
                    view = new VideoTemplateDataView(layout.getContext());
                    data = entry.toJavaObject(VideoTemplateItem.class);
                    break;
                default:
                    continue;
            }
            layout.addView(view.getRootView());
            view.setData(data);
            added.add(view);
        }
    }
}
