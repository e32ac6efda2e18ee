/*
 * Connects LocalMediaFragment's three view fields to views in its inflated layout, and unbind()
 * clears them again.
 */
package net.duohuo.magappx.sva.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.NavibarView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.solrotix.R;

public class LocalMediaFragment_ViewBinding implements Unbinder {
  private LocalMediaFragment target;

  public LocalMediaFragment_ViewBinding(LocalMediaFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, and
    // uses the quoted field name in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pageView'", ViewPager.class);
    target.navibarView = Utils.findRequiredViewAsType(source, R.id.navibar, "field 'navibarView'", NavibarView.class);
  }

  @Override
  public void unbind() {
    LocalMediaFragment target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.pageView = null;
    target.navibarView = null;
  }
}
