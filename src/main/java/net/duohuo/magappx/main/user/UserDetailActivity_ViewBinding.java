/*
 * Looks up the profile page's views by id and stores them in the activity's fields. It also sets
 * click handlers on six rows and copies one colour and the two sex labels from resources. unbind
 * undoes this. The one-argument constructor searches the window's decor view, so it must run after
 * the activity has set its content view. A binding works once: unbind clears the target, and a
 * second unbind throws.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;
  /**
   * The six views that get click listeners, kept so unbind removes exactly those listeners.
   */
  private View[] clickViews;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Searches the whole window; if the content view is not set yet, each required lookup below
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws if source lacks the id and names the field in the message.
    // The AsType variants also cast the view to the given class.
    target.paddingV = Utils.findRequiredView(source, R.id.padding, "field 'paddingV'");
    target.otherInfoV = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'otherInfoV'", TypefaceTextView.class);
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TypefaceTextView.class);
    target.signatureV = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureV'", TypefaceTextView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", TypefaceTextView.class);
    target.birthDateV = Utils.findRequiredViewAsType(source, R.id.birth_date, "field 'birthDateV'", TypefaceTextView.class);
    target.labelV = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelV'", TypefaceTextView.class);
    target.navigatorBar = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'navigatorBar'", LinearLayout.class);
    target.labelLayoutV = Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayoutV' and method 'labelLayoutClick'");
    target.authenticationLayoutV = Utils.findRequiredView(source, R.id.authentication_layout, "field 'authenticationLayoutV' and method 'authenticationLayoutClick'");
    target.paddingViewV = Utils.findRequiredView(source, R.id.padding_view, "field 'paddingViewV'");
    target.avatarLayoutV = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayoutV' and method 'avatarLayoutClick'");
    target.signatureLayoutV = Utils.findRequiredView(source, R.id.signature_layout, "field 'signatureLayoutV' and method 'signatureLayoutClick'");
    target.sexLineV = Utils.findRequiredView(source, R.id.sex_line, "field 'sexLineV' and method 'sexLineClick'");

    // Each clickable row calls its handler; the debouncing listener drops rapid repeat taps.
    clickViews = new View[]{target.birthDateV, target.sexLineV, target.avatarLayoutV, target.signatureLayoutV,
        target.labelLayoutV, target.authenticationLayoutV};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // One listener class serves all six rows, so it picks the handler by view id. The
          // sexLine, avatar and signature handlers get the tapped view; the other handlers take no
          // argument.
          int id = p0.getId();
          if (id == R.id.birth_date) {
            target.birthDateClick();
          } else if (id == R.id.sex_line) {
            target.sexLineClick(p0);
          } else if (id == R.id.avatar_layout) {
            target.avatarLayoutClick(p0);
          } else if (id == R.id.signature_layout) {
            target.signatureLayoutClick(p0);
          } else if (id == R.id.label_layout) {
            target.labelLayoutClick();
          } else {
            target.authenticationLayoutClick();
          }
        }
      });
    }

    // The colour and the two strings are copied once, at bind time, from the source view's
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.boy = res.getString(R.string.user_sex_boy);
    target.girl = res.getString(R.string.user_sex_girl);
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // Guards against a second unbind: the target is nulled just below, so any later call trips
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The loop reads the clickViews array, not the target's fields, so it still works however the
    // fields below are ordered.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.paddingV = null;
    target.labelLayoutV = null;
    target.authenticationLayoutV = null;
    target.paddingViewV = null;
    target.otherInfoV = null;
    target.headV = null;
    target.nameV = null;
    target.signatureV = null;
    target.sexV = null;
    target.birthDateV = null;
    target.labelV = null;
    target.avatarLayoutV = null;
    target.signatureLayoutV = null;
    target.sexLineV = null;
    target.navigatorBar = null;
  }
}
