/*
 * Binds the newspaper left-list row's four views into the data view: the row layout, its title
 * text, a list line and a bottom line. unbind nulls all four.
 */
package net.duohuo.magappx.sva.dataview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class NewspaperLeftDataView_ViewBinding implements Unbinder {
  private NewspaperLeftDataView target;

  public NewspaperLeftDataView_ViewBinding(NewspaperLeftDataView target, View source) {
    this.target = target;

    target.leftItemLayoutV = Utils.findRequiredView(source, R.id.leftItem, "field 'leftItemLayoutV'");
    // The title id comes from the library's R class, not the app's, so the row layout must declare
    // that id or this lookup throws.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TypefaceTextView.class);
    target.listLine = Utils.findRequiredView(source, R.id.list_line, "field 'listLine'");
    target.bottomLineV = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLineV'");
  }

  @Override
  public void unbind() {
    NewspaperLeftDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftItemLayoutV = null;
    target.title = null;
    target.listLine = null;
    target.bottomLineV = null;
  }
}
