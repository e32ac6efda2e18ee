/*
 * Wires GroupPushDataView's four views from its inflated layout and routes clicks on the item view
 * to itemClick. unbind clears those fields and the click listener, so nothing in the view tree
 * keeps the data view reachable through this binding.
 */
package net.duohuo.magappx.chat.dataview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class GroupPushDataView_ViewBinding implements Unbinder {
    private GroupPushDataView target;
    /**
     * Keeps the clickable view so that unbind can still remove its listener after target.itemV has
     * been cleared.
     */
    private View view7f080420;

    public GroupPushDataView_ViewBinding(final GroupPushDataView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.item, "field 'itemV' and method 'itemClick'");
        target.itemV = view;
        view7f080420 = view;
        // DebouncingOnClickListener ignores a repeat tap that comes before the next frame, so a
        // quick double tap opens the link once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick();
            }
        });
        target.createTimeV = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTimeV'", TypefaceTextView.class);
        // The content id comes from the core module's R class while the other ids come from the
        // app's, matching the ids the data view declares.
        target.contentV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.content, "field 'contentV'", TypefaceTextView.class);
        target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    }

    @Override
    public void unbind() {
        GroupPushDataView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemV = null;
        target.createTimeV = null;
        target.contentV = null;
        target.picV = null;

        // The listener is removed through the saved view because target.itemV was already set to
        // null above.
        view7f080420.setOnClickListener(null);
        view7f080420 = null;
    }
}
