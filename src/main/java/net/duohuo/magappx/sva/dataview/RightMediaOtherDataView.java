/*
 * Renders one row of a media-account list and lets the user subscribe to the account or
 * unsubscribe from it. bindView shows either a section title on its own or the account row with
 * avatar, name, remark and one of two buttons, chosen by the item's isOrder flag. Tapping the row
 * opens the item's link. Tapping either button first passes through login; a subscribed item then
 * also needs a confirmation, and isAdd posts to the subscribe or unsubscribe endpoint, flips
 * isOrder and redraws. A "Subscribe" event fires on the EventBus once the post returns.
 */
package net.duohuo.magappx.sva.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.PicSetUitl;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.sva.model.RightMediaOtherItem;
import net.solrotix.R;

public class RightMediaOtherDataView extends DataView<RightMediaOtherItem> {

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

    public RightMediaOtherDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.listview_right_item, null));
    }

    @Override
    public void bindView(RightMediaOtherItem t) {
        // The layout is shared with other list rows, so its default view and message dot are
        // hidden explicitly for every item.
        defaultView.setVisibility(View.GONE);
        // A non-empty title turns the row into a section header: the title shows, and the account
        // row and divider hide. A null or empty title gives the normal account row.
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

        // Exactly one button is visible: isOrder true shows exit, false shows add.
        addView.setVisibility(t.isOrder ? View.GONE : View.VISIBLE);
        exitView.setVisibility(t.isOrder ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.item_view)
    public void itemViewClick() {
        // A null or empty link makes the tap do nothing.
        if (!TextUtils.isEmpty(getData().getLink())) {
            UrlScheme.toUrl(getContext(), getData().getLink());
        }
    }

    @OnClick({R.id.add, R.id.exit})
    public void addClick() {
        // Both buttons share this handler, and the current isOrder decides the action. The context
        // is cast to Activity, so this view must be built with an Activity context or the cast
        // throws.
        UserApi.afterLogin((Activity) getContext(), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                if (getData().isOrder) {
                    // unsubscribing asks for confirmation first
                    IocContainer.getShare().get(IDialog.class).showDialog(getContext(), "", "确定取消订阅吗？", "取消", "确定", new DialogCallBack() {
                        @Override
                        public void onClick(int i) {
                            // Only the positive button goes on; the other choice leaves the
                            // subscription as it is.
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                isAdd();
                            }
                        }
                    });
                } else {
                    isAdd();
                }
            }
        });
    }

    public void isAdd() {
        // The endpoint is chosen from isOrder before it is flipped below: a subscribed item goes
        // to the unsubscribe endpoint, and an unsubscribed one goes to the subscribe endpoint.
        Net net = Net.url(getData().isOrder ? "http://api.city-media.example/mag/city/v1/media/disOrderAccount" :
                        "http://api.city-media.example/mag/city/v1/media/orderAccount");
        net.param("account_id", getData().getId());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result data) {
                Ioc.get(EventBus.class).fireEvent("Subscribe");
            }
        });
        // The flag flips and notifyChange redraws straight after the request is queued, without
        // waiting for onResult, so the add and exit buttons swap at once.
        getData().isOrder = !getData().isOrder;
        notifyChange();
    }

}
