/*
 * Connects a VideoDetailFragment to its inflated layout: the constructor looks up each view by id
 * into the fragment's fields and routes taps on six views to the fragment's handlers. unbind
 * undoes this once, detaching the listeners and nulling the fields, and a second call throws.
 * Fields are usable only between construction and unbind.
 */
package net.duohuo.magappx.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.circle.show.postpanle.PostPanelContainer;
import net.duohuo.magappx.common.view.LocalListView;
import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.common.view.MarqueeTextView;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.solrotix.R;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private VideoDetailFragment target;
  /**
   * Holds all six click views so unbind can detach them, including the four that have no fragment
   * field.
   */
  private View[] clickViews;

  public VideoDetailFragment_ViewBinding(final VideoDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LocalListView.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.frameLayoutVideoV = Utils.findRequiredViewAsType(source, R.id.frameLayout_video, "field 'frameLayoutVideoV'", FrameLayout.class);
    // Plain findRequiredView, since these fields are typed as View.
    target.panel = Utils.findRequiredView(source, R.id.panel, "field 'panel'");
    target.fenceViewV = Utils.findRequiredView(source, R.id.fence_view, "field 'fenceViewV'");
    target.coordinatorV = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorV'", ViewGroup.class);
    target.blankForStatueV = Utils.findRequiredView(source, R.id.blank_for_statue, "field 'blankForStatueV'");
    target.advertisementBoxV = Utils.findRequiredView(source, R.id.advertisement_box, "field 'advertisementBoxV'");
    target.advertisementPicV = Utils.findRequiredViewAsType(source, R.id.advertisement_pic, "field 'advertisementPicV' and method 'advertisementPicClick'", SimpleDraweeView.class);
    target.autoScrollTextView = Utils.findRequiredViewAsType(source, R.id.horse_race_lamp, "field 'autoScrollTextView'", MarqueeTextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TypefaceTextView.class);
    target.videoPayBoxV = Utils.findRequiredViewAsType(source, R.id.video_pay_box, "field 'videoPayBoxV'", ViewGroup.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MagWebView.class);
    target.errorTipV = Utils.findRequiredView(source, R.id.error_tip, "field 'errorTipV'");
    target.popupContainerV = Utils.findRequiredViewAsType(source, R.id.popup_container, "field 'popupContainerV'", PostPanelContainer.class);
    // Bound as a field and also listed among the click views, so its tap goes to playAgainClick.
    target.playAgainV = Utils.findRequiredView(source, R.id.play_again, "field 'playAgainV' and method 'playAgainClick'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);

    // Each clickable view calls its handler; the debouncing listener drops rapid repeat taps.
    clickViews = new View[]{target.playAgainV, target.advertisementPicV,
        Utils.findRequiredView(source, R.id.close, "method 'closeClcik'"),
        Utils.findRequiredView(source, R.id.cloose_panel, "method 'closePanelClick'"),
        Utils.findRequiredView(source, R.id.edit_comment_box, "method 'commentClick'"),
        Utils.findRequiredView(source, R.id.location_bar, "method 'commentLocation'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Only the six views in clickViews reach here, so the final branch is taken only by
          // location_bar.
          int id = p0.getId();
          if (id == R.id.play_again) {
            target.playAgainClick();
          } else if (id == R.id.advertisement_pic) {
            target.advertisementPicClick();
          } else if (id == R.id.close) {
            target.closeClcik();
          } else if (id == R.id.cloose_panel) {
            target.closePanelClick();
          } else if (id == R.id.edit_comment_box) {
            target.commentClick();
          } else {
            target.commentLocation();
          }
        }
      });
    }
  }

  /**
   * Listeners are cleared before the fields so the views stop holding the captured fragment.
   */
  @Override
  public void unbind() {
    VideoDetailFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.listview = null;
    target.mAliyunVodPlayerView = null;
    target.frameLayoutVideoV = null;
    target.panel = null;
    target.fenceViewV = null;
    target.coordinatorV = null;
    target.blankForStatueV = null;
    target.advertisementBoxV = null;
    target.advertisementPicV = null;
    target.autoScrollTextView = null;
    target.nameV = null;
    target.videoPayBoxV = null;
    target.webView = null;
    target.errorTipV = null;
    target.popupContainerV = null;
    target.playAgainV = null;
    target.seekBar = null;
  }
}
