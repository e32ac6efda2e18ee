/*
 * Renders one GroupPushBean as a white card with 8dp rounded corners. The constructor inflates the
 * layout, hands it to setView, builds the avatar and name helpers, and sizes the picture once.
 * bindView then fills avatar, name, push time text, title and the optional cover for each bean,
 * and a tap on the card opens the bean's link through UrlScheme.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.bean.GroupPushBean;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.common.view.TypefaceTextView;

public class GroupPushDataView extends DataView<GroupPushBean> {


    @BindView(net.solrotix.R.id.item)
    View itemV;
    @BindView(net.solrotix.R.id.create_time)
    TypefaceTextView createTimeV;
    @BindView(R.id.content)
    TypefaceTextView contentV;
    @BindView(net.solrotix.R.id.pic)
    FrescoImageView picV;
    private HeadDataView headDataView;
    private UserNameDataView nameDataView;

    public GroupPushDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(net.solrotix.R.layout.dataview_group_push, null);
        setView(view);
        ShapeUtil.shapeRect(itemV, IUtil.dip2px(context, 8), "#ffffff");
        headDataView = new HeadDataView(context, view.findViewById(net.solrotix.R.id.head_box));
        nameDataView = new UserNameDataView(context, view.findViewById(net.solrotix.R.id.name_box));
        // The picture spans the display width minus 20dp and keeps a 327:138 ratio with integer
        // division. For example, a 1080px display at density 3 gives a width of 1020 and a height
        // of 1020*138/327 = 430.
        int width = IUtil.getDisplayWidth() - IUtil.dip2px(context, 20);
        int height = width * 138 / 327;
        picV.setWidthAndHeight(width, height);
    }

    @Override
    public void bindView(GroupPushBean data) {
        headDataView.setData(data.getUser());
        nameDataView.setData(data.getUser());
        createTimeV.setText(data.getPushText());
        contentV.setText(data.getTitle());
        // A null or empty cover hides the picture. The other branch sets VISIBLE explicitly, so
        // the view's state depends only on the current bean and not on what it showed before.
        if (TextUtils.isEmpty(data.getCover())) {
            picV.setVisibility(View.GONE);
        } else {
            picV.setVisibility(View.VISIBLE);
            picV.loadView(data.getCover(), net.solrotix.R.color.image_def);
        }
    }

    @OnClick(net.solrotix.R.id.item)
    public void itemClick() {
        // A tap with no bound bean is ignored.
        if (getData() != null) {
            UrlScheme.toUrl(getContext(), getData().getLink());
        }
    }

}
