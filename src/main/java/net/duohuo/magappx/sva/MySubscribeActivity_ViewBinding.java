/*
 * Connects MySubscribeActivity's list and empty-box stub to its fields, searching the decor view
 * when only the activity is given. Each lookup throws, naming the field, when its id is missing or
 * has the wrong type. unbind clears both fields and throws if called a second time.
 */
package net.duohuo.magappx.sva;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.MagListView;
import net.solrotix.R;

public class MySubscribeActivity_ViewBinding implements Unbinder {
  private MySubscribeActivity target;

  public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySubscribeActivity_ViewBinding(MySubscribeActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    target.stub = Utils.findRequiredViewAsType(source, R.id.empty_box, "field 'stub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MySubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.stub = null;
  }
}
