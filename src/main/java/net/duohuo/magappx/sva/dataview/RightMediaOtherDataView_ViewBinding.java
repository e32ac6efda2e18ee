/*
 * Wires RightMediaOtherDataView's fields to views found in the source layout and connects its
 * click handlers. The constructor looks up each required view by id and assigns it to the target.
 * Through debouncing listeners, item_view calls itemViewClick, and both add and exit call
 * addClick. unbind clears the target's view fields and detaches the three listeners; it may run
 * only once after binding, and a second call throws.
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

public class RightMediaOtherDataView_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private RightMediaOtherDataView target;

  /**
   * This and the next two View fields keep the clickable views (item_view, add, exit) only so that
   * unbind can remove their listeners.
   */
  private View view2131231793;

  private View view2131230828;

  private View view2131231427;

  public RightMediaOtherDataView_ViewBinding(final RightMediaOtherDataView target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws, naming the quoted field, if the id is missing from the
    // layout or has the wrong type, so the layout must contain every one of these ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemView' and method 'itemViewClick'");
    target.itemView = view;
    view2131231793 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemViewClick();
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.icon, "field 'head'", FrescoImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TypefaceTextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TypefaceTextView.class);
    target.listLine = Utils.findRequiredView(source, R.id.list_line, "field 'listLine'");
    target.msgDot = Utils.findRequiredView(source, R.id.msg_dot, "field 'msgDot'");
    view = Utils.findRequiredView(source, R.id.add, "field 'addView' and method 'addClick'");
    // The field receives the view cast to ImageView, while the plain View reference is kept for
    // removing the listener.
    target.addView = Utils.castView(view, R.id.add, "field 'addView'", ImageView.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // Exit calls the same addClick as add; that handler decides between subscribing and
    // unsubscribing from isOrder.
    view = Utils.findRequiredView(source, R.id.exit, "field 'exitView' and method 'addClick'");
    target.exitView = Utils.castView(view, R.id.exit, "field 'exitView'", ImageView.class);
    view2131231427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    target.defaultView = Utils.findRequiredView(source, R.id.default_view, "field 'defaultView'");
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultText'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    RightMediaOtherDataView target = this.target;
    // Calling unbind twice is an error, not a no-op.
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

    // Removing the listeners drops the anonymous classes' references to the target.
    view2131231793.setOnClickListener(null);
    view2131231793 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
  }
}
