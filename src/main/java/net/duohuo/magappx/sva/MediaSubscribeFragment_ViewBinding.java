/*
 * Binds the fragment's single MagListView from the inflated layout and nulls it on unbind. The
 * constructor throws if source has no R.id.listview.
 */
package net.duohuo.magappx.sva;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.MagListView;
import net.solrotix.R;

public class MediaSubscribeFragment_ViewBinding implements Unbinder {
  private MediaSubscribeFragment target;

  public MediaSubscribeFragment_ViewBinding(MediaSubscribeFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
  }

  @Override
  public void unbind() {
    MediaSubscribeFragment target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
