/*
 * Binds the activity's listV field to the ListView with id listview and clears it on unbind. The
 * one-argument constructor uses the window's decor view as the search root. unbind may run only
 * once and throws on a second call.
 */
package net.duohuo.magappx.main.user;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrotix.R;

public class SetAddressActivity_ViewBinding implements Unbinder {
  private SetAddressActivity target;

  public SetAddressActivity_ViewBinding(SetAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetAddressActivity_ViewBinding(SetAddressActivity target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", ListView.class);
  }

  @Override
  public void unbind() {
    SetAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
  }
}
