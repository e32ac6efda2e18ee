/*
 * Renders one entry of a TV schedule list, either a day heading or a programme row with name and
 * time. A static selection index, shared by every instance, marks the row that is playing: that
 * row shows a playing label in red, while other rows show their time in dark grey. Items whose
 * is_now is "2" are drawn in light grey and ignore taps. A tap passes the link, code source,
 * is_now and name, joined by commas, together with the position, to the adapter's callback.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.sva.model.RightTVItem;
import net.solrotix.R;

public class RightTVDataView extends DataView<RightTVItem> {

	/**
	 * Static, so a single value is shared by all instances and survives rebinding. -1 matches no
	 * position, so no row is highlighted until it is set.
	 */
	public static int selection = -1;

	@BindView(R.id.listview)
    View listviewV;

    @BindView(R.id.name)
    TypefaceTextView nameV;

    @BindView(R.id.text1)
    TypefaceTextView text1;

    @BindView(R.id.text2)
    TypefaceTextView text2;
    
    @BindColor(R.color.grey_dark)int grey_dark;
    
    @BindColor(R.color.red)int red;
    
    @BindColor(R.color.grey_light)int grey_light;

	public RightTVDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.right_tv_dataview, null));

	}

	@Override
	public void bindView(RightTVItem item) {
		// A non-empty day makes the row a heading: the name shows and the programme block hides.
		// An empty day does the reverse.
		nameV.setVisibility(TextUtils.isEmpty(item.getDay()) ?
                View.GONE : View.VISIBLE);
		nameV.setText(item.getDay());
        text1.setText(item.getName());
        listviewV.setVisibility(TextUtils.isEmpty(item.getDay()) ?
                View.VISIBLE : View.GONE);
		// is_now "2" wins over selection: the row stays light grey and shows its time even when
		// its position equals selection.
		if ("2".equals(item.getIs_now())) {
			text1.setTextColor(grey_light);
			text2.setTextColor(grey_light);
			text2.setText(item.getTime());
		} else {
			// For example, with selection 3, row 3 shows the playing label in red and row 4 shows
			// its time in dark grey.
			text2.setText(selection == getPosition() ? "正在播放" : item.getTime());
			text1.setTextColor(selection == getPosition() ? red : grey_dark);
			text2.setTextColor(selection == getPosition() ? red : grey_dark);
		}

	}

	@OnClick(R.id.text_box)
    public void textClick() {
        if (getData() == null) {
            return;
        }

        if ("2".equals(getData().getIs_now())) {
            return;
        }
        if (getAdapter().onClickCallBack != null) {
            String link = getData().getLink();
            // For example, link "a", code source "b", is_now "1" and name "c" give "a,b,1,c".
            // String concatenation turns a null field into "null".
            getAdapter().onClickCallBack.OnClickCallBack(link + "," + getData().getCodeSource() + "," + getData().getIs_now() + "," + getData().getName(),
                    getPosition());
        }
    }
}
