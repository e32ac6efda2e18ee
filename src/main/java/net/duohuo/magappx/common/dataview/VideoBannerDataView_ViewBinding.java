/*
 * Assigns the two views the banner needs, the page list and the VideoLinearLayout, to the target's
 * fields by id and type, and clears them on unbind.
 */
package net.duohuo.magappx.common.dataview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.video.widget.VideoLinearLayout;
import net.solrotix.R;

public class VideoBannerDataView_ViewBinding implements Unbinder {
  private VideoBannerDataView target;

  public VideoBannerDataView_ViewBinding(VideoBannerDataView target, View source) {
    this.target = target;

    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mVideoList'", RecyclerView.class);
    target.videoLinearLayout = Utils.findRequiredViewAsType(source, R.id.video_banner, "field 'videoLinearLayout'", VideoLinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoBannerDataView target = this.target;
    // Clearing this.target first makes any later unbind call throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoList = null;
    target.videoLinearLayout = null;
  }
}
