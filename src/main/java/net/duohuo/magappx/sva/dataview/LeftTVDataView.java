/*
 * Binds one row of the left-hand TV list. A row is highlighted when its adapter position equals
 * the static selection, and all rows are styled on every bind. A highlighted row gets a white
 * background, the visible list line, the grey_dark title color and a hidden bottom line. Other
 * rows get grey_bg, the qianhei color and a visible bottom line.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.sva.model.LeftTVItem;
import net.solrotix.R;

public class LeftTVDataView extends DataView<LeftTVItem> {
    /**
     * Static, so every LeftTVDataView shares it. The start value of -1 matches no position, which
     * means no row is highlighted until a caller sets it. bindView reads it only when binding, so
     * a change shows only once rows are bound again.
     */
    public static int selection = -1;

    @BindView(R.id.leftItem)
    View leftItemLayoutV;

    @BindView(butterknife.R.id.title)
    TypefaceTextView title;
    @BindView(R.id.list_line)
    View listLine;
    @BindView(R.id.bottom_line)
    View bottomLineV;

    public LeftTVDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.listview_left_item, null));
    }

    @Override
    public void bindView(LeftTVItem data) {
        title.setText(data.getName());
        // Position 3 with selection 3 gives the highlighted style; any other position gets the
        // plain one.
        leftItemLayoutV.setBackgroundResource(selection==getPosition()?R.color.white:R.color.grey_bg);
        listLine.setVisibility(selection==getPosition()?View.VISIBLE:View.INVISIBLE);
        title.setTextColor(selection==getPosition()?getContext().getResources().getColor(R.color.grey_dark):getContext().getResources().getColor(R.color.qianhei));
        bottomLineV.setVisibility(selection==getPosition()?View.INVISIBLE:View.VISIBLE);
    }
}
