/*
 * Binds SubscribeToolDataView's recycler view and connects the "more" button to moreClick. unbind
 * nulls the field and removes that listener, and it throws if called a second time.
 */
package net.duohuo.magappx.sva.dataview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrotix.R;

public class SubscribeToolDataView_ViewBinding implements Unbinder {
  private SubscribeToolDataView target;

  /**
   * Holds the "more" view only so that unbind can detach its listener; the target has no field for
   * it.
   */
  private View view2131232043;

  public SubscribeToolDataView_ViewBinding(final SubscribeToolDataView target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "method 'moreClick'");
    view2131232043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeToolDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.recyclerView = null;

    view2131232043.setOnClickListener(null);
    view2131232043 = null;
  }
}
