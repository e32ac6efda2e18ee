/*
 * Connects a banner page's holder to its views: the constructor finds the required top_view and
 * voice views in source and sends their clicks through debouncing listeners to topViewClick and
 * voiceClick. unbind undoes this by clearing both listeners and references, and may run only once.
 */
package net.duohuo.magappx.common.dataview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrotix.R;

public class VideoBannerDataView$VideoBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoBannerDataView.VideoBannerAdapter.ViewHolder target;

  private View topViewView;

  private View voiceView;

  public VideoBannerDataView$VideoBannerAdapter$ViewHolder_ViewBinding(final VideoBannerDataView.VideoBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the string names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.top_view, "method 'topViewClick'");
    topViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "method 'voiceClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    topViewView.setOnClickListener(null);
    topViewView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
  }
}
