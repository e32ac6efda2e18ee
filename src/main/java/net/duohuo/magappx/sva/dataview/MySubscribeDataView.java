/*
 * Shows one subscribed account in the circle list layout with a rounded icon, name and remark. The
 * message dot and add button are hidden and the exit button is shown. Tapping the row opens the
 * item's link through UrlScheme. Tapping exit runs through UserApi.afterLogin and then a confirm
 * dialog. A positive answer posts a request with the account id, and a "Subscribe" event is fired
 * on the EventBus once the response arrives.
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

import net.duohuo.core.R;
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
import net.duohuo.magappx.sva.model.MySubscribeItem;

public class MySubscribeDataView extends DataView<MySubscribeItem> {

    @BindView(butterknife.R.id.icon)
    FrescoImageView iconV;

    @BindView(net.solrotix.R.id.msg_dot)
    View msgDotV;

    @BindView(net.solrotix.R.id.name)
    TypefaceTextView nameV;

    @BindView(net.solrotix.R.id.des)
    TypefaceTextView desV;

    @BindView(R.id.add)
    ImageView addV;

    @BindView(net.solrotix.R.id.exit)
    ImageView exitV;

    @BindView(net.solrotix.R.id.item_view)
    View itemV;

    public MySubscribeDataView(Context context) {
        super(context);
        setView(View.inflate(context, net.solrotix.R.layout.circle_list_item, null));

    }

    @Override
    public void bindView(MySubscribeItem data) {
        // These visibilities are set on every bind, so the row always shows exit and never the add
        // button or message dot.
        msgDotV.setVisibility(View.GONE);
        addV.setVisibility(View.GONE);
        exitV.setVisibility(View.VISIBLE);
        // The rounded-corner setting is applied before loadView, so the loaded picture is drawn
        // with it.
        PicSetUitl.picWithRadius(iconV);
        iconV.loadView(data.getPic(), net.solrotix.R.color.image_def);
        nameV.setText(data.getName());
        desV.setText(data.getRemark());
    }

    @OnClick(net.solrotix.R.id.item_view)
    public void itemViewClick() {
        // Nothing happens when there is no data or the link is empty.
        if (getData() == null || TextUtils.isEmpty(getData().getLink())) {
            return;
        }
        UrlScheme.toUrl(getContext(), getData().getLink());
    }

    @OnClick(net.solrotix.R.id.exit)
    public void addClick() {
        UserApi.afterLogin(((Activity)getContext()), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                IDialog dialoger = IocContainer.getShare().get(IDialog.class);
                // The dialog has an empty title. Only BUTTON_POSITIVE goes on to isAdd; any other
                // button does nothing here.
                dialoger.showDialog(getContext(),
                        "", "确定取消订阅吗？", "取消", "确定",
                        new DialogCallBack() {
                            @Override
                            public void onClick(int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    isAdd();
                                }
                            }
                        });
            }
        });
    }
    public void isAdd() {
        Net net = Net.url("http://app.city-portal.example/mag/city/v1/media/disOrderAccount");
        // The account id of the bound item is the only parameter, so getData must not be null when
        // this runs.
        net.param("account_id", getData().getId());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // The event is fired in onResult without inspecting result, so listeners are told
                // even when the response reports a failure.
                Ioc.get(EventBus.class).fireEvent("Subscribe");
            }
        });

        // notifyChange runs right after the request is posted and does not wait for onResult.
        notifyChange();

    }

}
