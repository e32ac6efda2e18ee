/*
 * Binds VideoTemplateDataView's title box and its three four-view arrays (pictures, durations,
 * titles) by id, and sets them to null on unbind. Each array is built from four required lookups
 * in the order one to four, which is the slot order that bindView indexes from 0 to 3. The
 * constructor does all the lookups, and unbind may run only once.
 */
package net.duohuo.magappx.common.dataview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class VideoTemplateDataView_ViewBinding implements Unbinder {
  private VideoTemplateDataView target;

  public VideoTemplateDataView_ViewBinding(VideoTemplateDataView target, View source) {
    this.target = target;

    target.titleBoxTwoV = Utils.findRequiredView(source, R.id.title_box_two, "field 'titleBoxTwoV'");
    // arrayFilteringNull drops null entries, but every lookup here is required and fails on a
    // missing view, so each array ends up with four elements.
    target.picsV = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.pic_one, "field 'picsV'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.pic_two, "field 'picsV'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.pic_three, "field 'picsV'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.pic_four, "field 'picsV'", FrescoImageView.class));
    target.timesV = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.time_one, "field 'timesV'", TypefaceTextView.class), Utils.findRequiredViewAsType(source, R.id.time_two, "field 'timesV'", TypefaceTextView.class), Utils.findRequiredViewAsType(source, R.id.time_three, "field 'timesV'", TypefaceTextView.class), Utils.findRequiredViewAsType(source, R.id.time_four, "field 'timesV'", TypefaceTextView.class));
    target.titlesV = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titlesV'", TypefaceTextView.class), Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titlesV'", TypefaceTextView.class), Utils.findRequiredViewAsType(source, R.id.title_three, "field 'titlesV'", TypefaceTextView.class), Utils.findRequiredViewAsType(source, R.id.title_four, "field 'titlesV'", TypefaceTextView.class));
  }

  @Override
  public void unbind() {
    VideoTemplateDataView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBoxTwoV = null;
    target.picsV = null;
    target.timesV = null;
    target.titlesV = null;
  }
}
