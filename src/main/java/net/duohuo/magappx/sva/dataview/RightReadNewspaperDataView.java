/*
 * Renders one row of a newspaper list in the shared right-list layout. The row is either a section
 * title or an entry with avatar and name that opens its link when tapped. bindView hides the
 * remark, the add and exit buttons, the default view and the message dot for every item, so an
 * entry row shows only its image and name.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.PicSetUitl;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.sva.model.RightReadNewspaperItem;
import net.solrotix.R;

public class RightReadNewspaperDataView extends DataView<RightReadNewspaperItem> {

    @BindView(R.id.icon)
    FrescoImageView head;
    @BindView(R.id.name)
    TypefaceTextView name;
    @BindView(R.id.des)
    TypefaceTextView des;
    @BindView(R.id.list_line)
    View listLine;
    @BindView(R.id.msg_dot)
    View msgDot;
    @BindView(R.id.add)
    ImageView addView;
    @BindView(R.id.exit)
    ImageView exitView;
    @BindView(R.id.default_view)
    View defaultView;
    @BindView(R.id.default_text)
    TypefaceTextView defaultText;
    @BindView(R.id.item_view)
    View itemView;

    @BindView(R.id.title)
    TypefaceTextView title;

    public RightReadNewspaperDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.listview_right_item, null));
    }

    @Override
    public void bindView(RightReadNewspaperItem t) {
        defaultView.setVisibility(View.GONE);
        // A non-empty title makes a header row: the title shows, and the entry row and divider
        // hide. A null or empty title shows the entry.
        if (TextUtils.isEmpty(t.getTitle())) {
            title.setVisibility(View.GONE);
            itemView.setVisibility(View.VISIBLE);
            listLine.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.GONE);
            listLine.setVisibility(View.GONE);
            title.setText(t.getTitle());
        }
        msgDot.setVisibility(View.GONE);
        PicSetUitl.picWithRadius(head);
        head.loadView(t.getHeardPic(), R.color.image_def);
        name.setText(t.getName());
        des.setText(t.getRemark());
        // Remark, add and exit are hidden for every item, so this row offers no subscribe actions.
        des.setVisibility(View.GONE);
        addView.setVisibility(View.GONE);
        exitView.setVisibility(View.GONE);
    }

    @OnClick(R.id.item_view)
    public void onClcik() {
        // Header rows set item_view to GONE, so this handler runs only for entry rows. The link is
        // passed on without an emptiness check.
        UrlScheme.toUrl(getContext(), getData().getLink());
    }

}
