/*
 * Binds one row of the left-hand newspaper category list: the title is always set, and the row is
 * highlighted against the "catid" string in the shared "catObj" JSON. The row whose id matches
 * gets a white background, the visible list line, the grey_dark title color and a hidden bottom
 * line. The rest get grey_bg, the qianhei color and a visible bottom line.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.sva.model.NewspaperLeftItem;
import net.solrotix.R;

public class NewspaperLeftDataView extends DataView<NewspaperLeftItem> {

    @BindView(R.id.leftItem)
    View leftItemLayoutV;

    @BindView(butterknife.R.id.title)
    TypefaceTextView title;
    @BindView(R.id.list_line)
    View listLine;

    @BindView(R.id.bottom_line)
    View bottomLineV;

    public NewspaperLeftDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.listview_left_item, null));
    }
    @Override
    public void bindView(NewspaperLeftItem data) {
        // A "catObj" value must already be stored on this data view, or catObj is null and the
        // getString call fails.
        JSONObject catObj= (JSONObject) get("catObj");
        String selection= catObj.getString("catid");

        // An empty catid skips all four highlight updates, leaving the row in its previous style.
        if(!TextUtils.isEmpty(selection)){
            // The id is made a string with "" + id before the compare, so catid "7" highlights the
            // item with id 7 and no other.
            leftItemLayoutV.setBackgroundResource(selection.equals(""+data.getId())?R.color.white:R.color.grey_bg);
            listLine.setVisibility(selection.equals(""+data.getId())?View.VISIBLE:View.INVISIBLE);

            title.setTextColor(selection.equals(""+data.getId())?getContext().getResources().getColor(R.color.grey_dark):getContext().getResources().getColor(R.color.qianhei));
            bottomLineV.setVisibility(selection.equals(""+data.getId())?View.INVISIBLE:View.VISIBLE);
        }
        title.setText(data.getName());
    }
}
