/*
 * Binds MySubscribeDataView's seven view fields and wires two click targets. The exit view calls
 * addClick and the item view calls itemViewClick, each through a debouncing listener. The listener
 * views are saved so unbind can detach both listeners after clearing the fields. Here the imported
 * R is butterknife.R, so R.id.icon is butterknife's id; the other ids name their R class in full.
 */
package net.duohuo.magappx.sva.dataview;

import android.view.View;
import android.widget.ImageView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.view.TypefaceTextView;

public class MySubscribeDataView_ViewBinding implements Unbinder {
    private MySubscribeDataView target;

    private View exitClickView;

    private View itemClickView;

    public MySubscribeDataView_ViewBinding(MySubscribeDataView target, View source) {
        this.target = target;

        target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
        target.msgDotV = Utils.findRequiredView(source, net.solrotix.R.id.msg_dot, "field 'msgDotV'");
        target.nameV = Utils.findRequiredViewAsType(source, net.solrotix.R.id.name, "field 'nameV'", TypefaceTextView.class);
        target.desV = Utils.findRequiredViewAsType(source, net.solrotix.R.id.des, "field 'desV'", TypefaceTextView.class);
        // The add id is taken from net.duohuo.core.R, matching the @BindView in the data view,
        // which imports that R.
        target.addV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.add, "field 'addV'", ImageView.class);
        // The exit view is looked up once and used both as the exitV field, cast to ImageView, and
        // as the addClick target. The description names both uses for the error message.
        View exitV = Utils.findRequiredView(source, net.solrotix.R.id.exit, "field 'exitV' and method 'addClick'");
        target.exitV = Utils.castView(exitV,net.solrotix.R.id.exit,"field 'exitV'",ImageView.class);
        exitClickView = exitV;
        exitV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addClick();
            }
        });
        View view;
        // item_view likewise serves as the itemV field and the target of itemViewClick.
        view = Utils.findRequiredView(source, net.solrotix.R.id.item_view, "field 'itemV' and method 'itemViewClick'");
        target.itemV = view;
        itemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        MySubscribeDataView target = this.target;
        // A second unbind finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconV = null;
        target.msgDotV = null;
        target.nameV = null;
        target.desV = null;
        target.addV = null;
        target.exitV = null;
        target.itemV = null;

        // Both listeners are removed through the saved views, since these are the only references
        // the binder keeps to them.
        exitClickView.setOnClickListener(null);
        exitClickView = null;
        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
