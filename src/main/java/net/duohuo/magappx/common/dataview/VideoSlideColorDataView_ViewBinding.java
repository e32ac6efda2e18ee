/*
 * Binds the seven annotated views of VideoSlideColorDataView from a source view by id, each lookup
 * required and some also type-checked, and sets them back to null on unbind.
 */
package net.duohuo.magappx.common.dataview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.PageDotView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class VideoSlideColorDataView_ViewBinding implements Unbinder {
  private VideoSlideColorDataView target;

  public VideoSlideColorDataView_ViewBinding(VideoSlideColorDataView target, View source) {
    this.target = target;

    // A required lookup fails and names the quoted field when the id is absent or the view has
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.dot1V = Utils.findRequiredViewAsType(source, R.id.dot1s, "field 'dot1V'", PageDotView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TypefaceTextView.class);
    target.styleOutsideV = Utils.findRequiredView(source, R.id.style1, "field 'styleOutsideV'");
    target.styleInnerV = Utils.findRequiredView(source, R.id.style_inner, "field 'styleInnerV'");
    target.picSlideItemV = Utils.findRequiredView(source, R.id.pic_slide_item, "field 'picSlideItemV'");
    target.titleInnerV = Utils.findRequiredViewAsType(source, R.id.title_inner, "field 'titleInnerV'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    VideoSlideColorDataView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dot1V = null;
    target.titleV = null;
    target.styleOutsideV = null;
    target.styleInnerV = null;
    target.picSlideItemV = null;
    target.titleInnerV = null;
  }
}
