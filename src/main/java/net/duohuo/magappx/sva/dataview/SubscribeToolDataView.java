/*
 * Shows a horizontal strip of subscribed accounts led by an add entry, plus a "more" button.
 * bindView puts an entry with id -1 at the front of the given array, copies the array into a list,
 * and creates the RecyclerCommonAdapter on the first bind or replaces its data on later binds.
 * Each cell stores its JSON object as the view tag, and the shared clickListener reads that tag.
 * For id -1 it opens MediaSelfActivity; otherwise it opens the object's link. The "more" button
 * opens the app's subscription page through UrlScheme with login required.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.recyclerbase.RecyclerCommonAdapter;
import net.duohuo.magappx.common.recyclerbase.RecyclerViewHolder;
import net.duohuo.magappx.sva.MediaSelfActivity;
import net.solrotix.R;

public class SubscribeToolDataView extends DataView<JSONArray> {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created on the first bindView and reused afterwards, so later binds only swap its data.
     */
    private RecyclerCommonAdapter recyclerCommonAdapter;

    public SubscribeToolDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_subscribe_tool, null));
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal layout manager is set once here, before any adapter exists.
        recyclerView.setLayoutManager(layout);
    }

    @Override
    public void bindView(JSONArray jsonArray) {

        // leading "add" entry, marked by id -1
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", -1);
        jsonObject.put("name", "添加");
        // The add entry is inserted into the caller's own array at index 0, so it comes first in
        // the copied list.
        jsonArray.add(0, jsonObject);

        List<JSONObject> datas = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            // The list keeps the array's order, so index 0 in the list is the add entry.
            datas.add(SafeJsonUtil.getJSONObjectFromArray(jsonArray, i));
        }

        // On the first bind convert is defined with clickListener, a field that is already
        // initialised when bindView runs.
        if (recyclerCommonAdapter == null) {
            recyclerCommonAdapter = new RecyclerCommonAdapter<JSONObject>(context, R.layout.item_dataview_subscribe_tool, datas) {
                @Override
                protected void convert(RecyclerViewHolder holder, JSONObject jsonObject, int position) {
                    FrescoImageView head = holder.getView(R.id.head);
                    // Sets a 60dp square in pixels; for example, density 2 gives 120 by 120.
                    head.setWidthAndHeight(IUtil.dip2px(context, 60), IUtil.dip2px(context, 60));
                    // Position 0 is always drawn as the add cell with a local icon, whatever its
                    // object holds.
                    if (position == 0) {
                        holder.<TextView>getView(R.id.name).setText("添加");
                        head.loadView("", R.drawable.news_icon_add, true);
                    } else {
                        head.loadView(SafeJsonUtil.getString(jsonObject,"head_pic"),
                                R.color.image_def, true);
                        holder.<TextView>getView(R.id.name).setText(SafeJsonUtil.getString(jsonObject,"name"));
                    }
                    // Tag and listener are set on every convert because holders are recycled; the
                    // tag tells the shared listener which item was tapped.
                    holder.getConvertView().setTag(jsonObject);
                    holder.getConvertView().setOnClickListener(clickListener);
                }
            };
            recyclerView.setAdapter(recyclerCommonAdapter);
        } else {
            // Later binds give the existing adapter a new list and redraw everything.
            recyclerCommonAdapter.setmDatas(datas);
            recyclerCommonAdapter.notifyDataSetChanged();
        }

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JSONObject jsonObject = (JSONObject) view.getTag();
            // id -1 marks the add entry; any other id is treated as an account with a link.
            if (-1 == SafeJsonUtil.getInteger(jsonObject, "id")) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MediaSelfActivity.class);
                getContext().startActivity(intent);
            } else {
                UrlScheme.toUrl(getContext(), SafeJsonUtil.getString(jsonObject, "link"));
            }
        }
    };

    @OnClick(R.id.more)
    public void moreClick() {
        // The scheme comes from the app_code string resource, and needlogin=1 is part of the page
        // URL passed to UrlScheme.
        UrlScheme.toUrl(getContext(), getContext().getResources().getString(R.string.app_code) + "://mySubscribe?needlogin=1");
    }
}
