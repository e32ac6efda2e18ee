/*
 * Binds GroupPushActivity's listView from a view tree, which is the window's decor view by
 * default, and releases it on unbind.
 */
package net.duohuo.magappx.chat.activity.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.MagListView;
import net.solrotix.R;

public class GroupPushActivity_ViewBinding implements Unbinder {
    private GroupPushActivity target;

    public GroupPushActivity_ViewBinding(GroupPushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupPushActivity_ViewBinding(GroupPushActivity target, View source) {
        this.target = target;

        // If the view is missing or of another type, the description string ends up in the thrown
        // error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MagListView.class);
    }

    @Override
    public void unbind() {
        GroupPushActivity target = this.target;
        // unbind may run only once: a second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
