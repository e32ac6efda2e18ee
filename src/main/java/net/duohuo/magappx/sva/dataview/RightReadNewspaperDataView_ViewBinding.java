/*
 * Binds RightReadNewspaperDataView's view fields from its layout and connects a click handler to
 * item_view only, which calls onClcik. The add and exit buttons are looked up and typed as
 * ImageView but get no listener. unbind may run once: it nulls every field and removes the single
 * listener, and a second call throws IllegalStateException.
 */
package net.duohuo.magappx.sva.dataview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class RightReadNewspaperDataView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null to mark the binding cleared.
   */
  private RightReadNewspaperDataView target;

  /**
   * Holds item_view only so that unbind can detach its click listener.
   */
  private View view2131231793;

  public RightReadNewspaperDataView_ViewBinding(final RightReadNewspaperDataView target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextView.class);
    // The quoted description appears in the exception if item_view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemView' and method 'onClcik'");
    target.itemView = view;
    view2131231793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik();
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.icon, "field 'head'", FrescoImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TypefaceTextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TypefaceTextView.class);
    target.listLine = Utils.findRequiredView(source, R.id.list_line, "field 'listLine'");
    target.msgDot = Utils.findRequiredView(source, R.id.msg_dot, "field 'msgDot'");
    // The typed lookup also checks the class, so it fails if add or exit is not an ImageView.
    target.addView = Utils.findRequiredViewAsType(source, R.id.add, "field 'addView'", ImageView.class);
    target.exitView = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exitView'", ImageView.class);
    target.defaultView = Utils.findRequiredView(source, R.id.default_view, "field 'defaultView'");
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultText'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    RightReadNewspaperDataView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.itemView = null;
    target.head = null;
    target.name = null;
    target.des = null;
    target.listLine = null;
    target.msgDot = null;
    target.addView = null;
    target.exitView = null;
    target.defaultView = null;
    target.defaultText = null;

    // Removing the listener drops the anonymous class's reference to the target.
    view2131231793.setOnClickListener(null);
    view2131231793 = null;
  }
}
