/*
 * Finds three views of FragmentDisplayActivity by id in a root view, the window's decor view by
 * default, stores them in its fields, and clears them on unbind().
 */
package net.duohuo.magappx.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrotix.R;

public class FragmentDisplayActivity_ViewBinding implements Unbinder {
  private FragmentDisplayActivity target;

  public FragmentDisplayActivity_ViewBinding(FragmentDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FragmentDisplayActivity_ViewBinding(FragmentDisplayActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent. The quoted text names the field in that error.
    target.navigatorBarV = Utils.findRequiredView(source, R.id.navigator_bar, "field 'navigatorBarV'");
    target.blankForStatueV = Utils.findRequiredView(source, R.id.blank_for_statue, "field 'blankForStatueV'");
    target.naviBarV = Utils.findRequiredView(source, R.id.navi_bar, "field 'naviBarV'");
  }

  @Override
  public void unbind() {
    FragmentDisplayActivity target = this.target;
    // The target is nulled first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigatorBarV = null;
    target.blankForStatueV = null;
    target.naviBarV = null;
  }
}
