/*
 * ButterKnife-style binding that finds the progress bar by id and assigns it to the activity's
 * progressBar field. When no source view is given, the window's decor view is searched. unbind
 * clears the field and throws if it is called a second time.
 */
package net.duohuo.magappx.main.login;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrotix.R;

public class UVerifyLoginActivity_ViewBinding implements Unbinder {
  private UVerifyLoginActivity target;

  public UVerifyLoginActivity_ViewBinding(UVerifyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UVerifyLoginActivity_ViewBinding(UVerifyLoginActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UVerifyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
