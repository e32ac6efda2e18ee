/*
 * Connects MediaOtherFragment's two list fields to the views in its inflated layout and clears
 * them again on unbind().
 */
package net.duohuo.magappx.sva.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrotix.R;

public class MediaOtherFragment_ViewBinding implements Unbinder {
  private MediaOtherFragment target;

  public MediaOtherFragment_ViewBinding(MediaOtherFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or does not refer to a ListView.
    target.listLeft = Utils.findRequiredViewAsType(source, R.id.listleft, "field 'listLeft'", ListView.class);
    target.listRight = Utils.findRequiredViewAsType(source, R.id.listright, "field 'listRight'", ListView.class);
  }

  @Override
  public void unbind() {
    MediaOtherFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLeft = null;
    target.listRight = null;
  }
}
