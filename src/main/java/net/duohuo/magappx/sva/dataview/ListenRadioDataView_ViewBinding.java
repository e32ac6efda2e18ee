/*
 * Binds ListenRadioDataView's seven view fields and routes taps on the item view to playClick. It
 * also resolves grey_light from the source view's context. unbind clears the view fields and
 * removes the click listener through the saved itemView. grey_light is a plain int and is left as
 * is.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class ListenRadioDataView_ViewBinding implements Unbinder {
    private ListenRadioDataView target;

    private View itemView;

    public ListenRadioDataView_ViewBinding(ListenRadioDataView target, View source) {
        this.target = target;

        target.playV = Utils.findRequiredView(source, R.id.play, "field 'playV'");
        target.playIconV = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIconV'", ImageView.class);
        target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
        target.titleV = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titleV'", TypefaceTextView.class);
        target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TypefaceTextView.class);
        target.startTimeV = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeV'", TypefaceTextView.class);
        // desBoxV is cast to ViewGroup because the data view changes its layout params.
        target.desBoxV = Utils.findRequiredViewAsType(source, R.id.des_box, "field 'desBoxV'", ViewGroup.class);
        View view;
        // The item view has no field of its own; it is looked up only to carry the playClick
        // listener.
        view = Utils.findRequiredView(source, R.id.item, "method 'playClick'");
        // The view is saved so unbind can detach the listener; without this, the listener would
        // keep holding target.
        itemView = view;
        // ButterKnife's debouncing listener ignores taps that come right after one it has already
        // handled, so a double tap does not fire playClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playClick();
            }
        });

        Context context = source.getContext();
        // The color is resolved once here; the @BindColor field is not updated later.
        target.grey_light = ContextCompat.getColor(context, R.color.grey_light);
    }

    @Override
    public void unbind() {
        ListenRadioDataView target = this.target;
        // After the first unbind, target is null, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playV = null;
        target.playIconV = null;
        target.picV = null;
        target.titleV = null;
        target.desV = null;
        target.startTimeV = null;
        target.desBoxV = null;

        // The listener is detached before itemView is cleared, because the field is the only
        // reference kept to that view.
        itemView.setOnClickListener(null);
        itemView = null;
    }
}
