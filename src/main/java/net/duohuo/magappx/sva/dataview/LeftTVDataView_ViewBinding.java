/*
 * Binds LeftTVDataView's four view fields from the inflated source view and clears them on unbind.
 * The title id comes from butterknife.R and the rest come from the app's R. A missing id fails
 * inside findRequiredView with the field name from the description string.
 */
package net.duohuo.magappx.sva.dataview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class LeftTVDataView_ViewBinding implements Unbinder {
    private LeftTVDataView target;

    public LeftTVDataView_ViewBinding(LeftTVDataView target, View source) {
        this.target = target;

        target.leftItemLayoutV = Utils.findRequiredView(source, R.id.leftItem, "field 'leftItemLayoutV'");
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TypefaceTextView.class);
        target.listLine = Utils.findRequiredView(source, R.id.list_line, "field 'listLine'");
        target.bottomLineV = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLineV'");
    }

    @Override
    public void unbind() {
        LeftTVDataView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftItemLayoutV = null;
        target.title = null;
        target.listLine = null;
        target.bottomLineV = null;
    }
}
