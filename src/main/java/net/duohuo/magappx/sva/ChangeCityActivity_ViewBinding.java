/*
 * Binds ChangeCityActivity's list and side bar fields by view id, searching the window's decor
 * view by default, and clears them on unbind. findRequiredViewAsType fails when a view is missing
 * or has the wrong type. Unbind works once; a second call throws IllegalStateException.
 */
package net.duohuo.magappx.sva;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.SideBar;
import net.solrotix.R;

public class ChangeCityActivity_ViewBinding implements Unbinder {
  private ChangeCityActivity target;

  public ChangeCityActivity_ViewBinding(ChangeCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCityActivity_ViewBinding(ChangeCityActivity target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.listv, "field 'listV'", ListView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'indexBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    ChangeCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.indexBar = null;
  }
}
