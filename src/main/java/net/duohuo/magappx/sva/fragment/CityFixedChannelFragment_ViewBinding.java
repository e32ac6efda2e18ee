/*
 * Binds the fragment's one MagListView from the inflated layout and clears it on unbind. The
 * constructor throws if source has no R.id.listview.
 */
package net.duohuo.magappx.sva.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.MagListView;
import net.solrotix.R;

public class CityFixedChannelFragment_ViewBinding implements Unbinder {
  private CityFixedChannelFragment target;

  public CityFixedChannelFragment_ViewBinding(CityFixedChannelFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
  }

  @Override
  public void unbind() {
    CityFixedChannelFragment target = this.target;
    // The first unbind sets target to null, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
