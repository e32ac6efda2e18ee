/*
 * Connects MultiMediaActivity's views to its fields and its back button to naviBackClick, and
 * unbind undoes this. The one-argument constructor searches the window's decor view. Each required
 * lookup throws, naming the field or method, when its id is missing. The click listener is a
 * DebouncingOnClickListener, and view7f08056a keeps the back view so that unbind can detach it.
 */
package net.duohuo.magappx.sva;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.CustomViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.solrotix.R;

public class MultiMediaActivity_ViewBinding implements Unbinder {
  private MultiMediaActivity target;

  private View view7f08056a;

  public MultiMediaActivity_ViewBinding(MultiMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiMediaActivity_ViewBinding(final MultiMediaActivity target, View source) {
    this.target = target;

    View view;
    target.blankStatueV = Utils.findRequiredView(source, R.id.blank_for_statue, "field 'blankStatueV'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pageView'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'naviBackClick'");
    view7f08056a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MultiMediaActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blankStatueV = null;
    target.magicIndicator = null;
    target.pageView = null;

    // The listener is removed so that the view no longer holds a reference to the activity.
    view7f08056a.setOnClickListener(null);
    view7f08056a = null;
  }
}
