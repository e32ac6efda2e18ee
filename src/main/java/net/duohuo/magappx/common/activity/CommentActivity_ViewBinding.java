/*
 * Finds `CommentActivity`'s views under a root view, stores them in the activity's fields, and
 * wires the face button's click to `onFace`. `unbind` clears those fields and the listener, and it
 * can run only once. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be set.
 */
package net.duohuo.magappx.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.solrotix.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;
  /**
   * The face view is kept here so that `unbind` can remove its click listener after the target's
   * fields are cleared.
   */
  private View viewFace;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.face, "field 'faceV' and method 'onFace'");
    target.faceV = Utils.castView(view, R.id.face, "field 'faceV'", ImageView.class);
    viewFace = view;
    // ButterKnife's debouncing listener ignores a click that arrives while one is still being
    // handled, so `onFace` is not doubled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace(p0);
      }
    });
    // The text box's id comes from the core library's R class, not the app's.
    target.contentV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.content, "field 'contentV'", EditText.class);
    target.facelayout = Utils.findRequiredViewAsType(source, R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", LayoutChangeLayout.class);
    target.picuploadlayout = Utils.findRequiredViewAsType(source, R.id.picuploadlayout, "field 'picuploadlayout'", PicUploadLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceV = null;
    target.contentV = null;
    target.facelayout = null;
    target.commentBar = null;
    target.picuploadlayout = null;

    // `viewFace` was captured at bind time, so the listener can be removed even though `faceV` is
    // already null.
    viewFace.setOnClickListener(null);
    viewFace = null;
  }
}
