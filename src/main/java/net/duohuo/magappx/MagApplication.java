package net.duohuo.magappx;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dialog.AlertIDialog;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.magappx.common.dataview.CommentDataView;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.info.dataview.InfoItemDataView;
import net.duohuo.magappx.info.model.InfoItem;
import net.duohuo.magappx.main.login.UserApi;
import net.solrotix.R;

/**
 * Sets the app going: the container and its bindings, the image library, the list row types,
 * the link names and the saved login.
 */
public class MagApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the later steps, which may read Ioc.getApplicationContext(), find it set.
        Ioc.initApplication(this);
        IocContainer.getShare().bind(IDialog.class, AlertIDialog.class);
        // Fresco has to be initialised before any of its views is inflated.
        Fresco.initialize(this);
        BeanAdapter.registerType("info_item", InfoItem.class, InfoItemDataView.class);
        BeanAdapter.registerType("comment", Comment.class, CommentDataView.class);
        // UrlScheme.name matches links against this code, so no app link is recognised until it is
        // set.
        UrlScheme.appcode = getString(R.string.app_code);
        UserApi.restore();
    }
}
