/*
 * Binds one row of a left-hand category list for newspaper reading: it always sets the title and
 * may highlight the row. The highlight depends on the "catid" string in the shared "catObj" JSON.
 * The row whose id equals catid gets a white background, the visible list line, the grey_dark
 * title color and a hidden bottom line. Every other row gets grey_bg, a hidden list line, the
 * qianhei color and a visible bottom line.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.sva.model.LeftReadNewspaperItem;
import net.solrotix.R;

public class LeftReadNewspaperDataView extends DataView<LeftReadNewspaperItem> {

    @BindView(R.id.leftItem)
    View leftItemLayoutV;

    @BindView(butterknife.R.id.title)
    TypefaceTextView title;
    @BindView(R.id.list_line)
    View listLine;

    @BindView(R.id.bottom_line)
    View bottomLineV;

    public LeftReadNewspaperDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.listview_left_item, null));
    }
    @Override
    public void bindView(LeftReadNewspaperItem data) {
        // A "catObj" value must be set on this data view before binding; otherwise catObj is null
        // and getString fails.
        JSONObject catObj= (JSONObject) get("catObj");
        String selection= catObj.getString("catid");

        // When catid is empty, the four highlight properties are left as they were; only the title
        // text is updated.
        if(!TextUtils.isEmpty(selection)){
            // The id is turned into a string with "" + id so it can be compared with catid. For
            // example, catid "12" highlights only the item with id 12.
            leftItemLayoutV.setBackgroundResource(selection.equals(""+data.getId())?R.color.white:R.color.grey_bg);
            listLine.setVisibility(selection.equals(""+data.getId())?View.VISIBLE:View.INVISIBLE);

            title.setTextColor(selection.equals(""+data.getId())?getContext().getResources().getColor(R.color.grey_dark):getContext().getResources().getColor(R.color.qianhei));
            bottomLineV.setVisibility(selection.equals(""+data.getId())?View.INVISIBLE:View.VISIBLE);
        }
        title.setText(data.getName());
    }
}
