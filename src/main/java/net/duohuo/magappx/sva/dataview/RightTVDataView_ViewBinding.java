/*
 * Binds RightTVDataView's four views and three colours, and routes clicks on text_box to
 * textClick. The colours are read once, through ContextCompat, from the source view's context.
 * unbind nulls the view fields and removes the text_box listener, and it leaves the colour ints as
 * they are.
 */
package net.duohuo.magappx.sva.dataview;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class RightTVDataView_ViewBinding implements Unbinder {
  private RightTVDataView target;

  /**
   * Holds text_box only so that unbind can remove its listener; the target has no field for
   * text_box.
   */
  private View view2131232878;

  public RightTVDataView_ViewBinding(final RightTVDataView target, View source) {
    this.target = target;

    View view;
    target.listviewV = Utils.findRequiredView(source, R.id.listview, "field 'listviewV'");
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TypefaceTextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TypefaceTextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TypefaceTextView.class);
    // text_box is needed only for its click handler, so the description names a method and no
    // field.
    view = Utils.findRequiredView(source, R.id.text_box, "method 'textClick'");
    view2131232878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });

    // The colours resolve against the source's context when binding happens and are not refreshed
    // later.
    Context context = source.getContext();
    target.grey_dark = ContextCompat.getColor(context, R.color.grey_dark);
    target.red = ContextCompat.getColor(context, R.color.red);
    target.grey_light = ContextCompat.getColor(context, R.color.grey_light);
  }

  @Override
  public void unbind() {
    RightTVDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewV = null;
    target.nameV = null;
    // The colour fields are primitives and are not reset here.
    target.text1 = null;
    target.text2 = null;

    view2131232878.setOnClickListener(null);
    view2131232878 = null;
  }
}
