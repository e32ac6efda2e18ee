/*
 * Connects a WatchTVFragment to its inflated layout: the constructor looks up each view by id into
 * the fragment's fields, routes taps on four views to the fragment's handlers, and reads two
 * colours. unbind undoes this once, detaching the listeners and nulling the view fields, and a
 * second call throws. The fragment's view fields are usable only between construction and unbind.
 */
package net.duohuo.magappx.sva.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.MagScollerRecyclerView;
import net.solrotix.R;

public class WatchTVFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private WatchTVFragment target;
  /**
   * Kept so unbind can detach exactly the views that got listeners, including the two that are not
   * stored in fragment fields.
   */
  private View[] clickViews;

  public WatchTVFragment_ViewBinding(final WatchTVFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.magListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'magListView'", MagListView.class);
    target.stub = Utils.findRequiredViewAsType(source, R.id.empty_box, "field 'stub'", ViewStub.class);
    target.videoPayBoxV = Utils.findRequiredViewAsType(source, R.id.video_pay_box, "field 'videoPayBoxV'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'scrollView'", HorizontalScrollView.class);
    target.tabsViewV = Utils.findRequiredViewAsType(source, R.id.tabs_view, "field 'tabsViewV'", LinearLayout.class);
    target.listLeft = Utils.findRequiredViewAsType(source, R.id.listleft, "field 'listLeft'", ListView.class);
    target.listRight = Utils.findRequiredViewAsType(source, R.id.listright, "field 'listRight'", ListView.class);
    // Plain findRequiredView: these fields are typed as View, so no cast is checked.
    target.groupV = Utils.findRequiredView(source, R.id.group, "field 'groupV'");
    target.historicalProgramV = Utils.findRequiredView(source, R.id.historical_program, "field 'historicalProgramV'");
    target.advertisementBoxV = Utils.findRequiredView(source, R.id.advertisement_box, "field 'advertisementBoxV'");
    // The description also names the click method because this view is one of the clickable ones.
    target.advertisementPicV = Utils.findRequiredViewAsType(source, R.id.advertisement_pic, "field 'advertisementPicV' and method 'advertisementPicClick'", FrescoImageView.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.listBoxV = Utils.findRequiredView(source, R.id.list_box, "field 'listBoxV'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", MagScollerRecyclerView.class);
    target.naviBackV = Utils.findRequiredView(source, R.id.navi_back, "field 'naviBackV' and method 'naviBackClick'");

    // Each clickable view calls its handler; the debouncing listener drops rapid repeat taps.
    clickViews = new View[]{target.advertisementPicV, Utils.findRequiredView(source, R.id.close_clcik, "method 'closeClcik'"),
        Utils.findRequiredView(source, R.id.play_click, "method 'playClick'"), target.naviBackV};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Only the four views in clickViews reach here, so the final branch is taken only by
          // navi_back.
          int id = p0.getId();
          if (id == R.id.advertisement_pic) {
            target.advertisementPicClick();
          } else if (id == R.id.close_clcik) {
            target.closeClcik();
          } else if (id == R.id.play_click) {
            target.playClick();
          } else {
            target.naviBackClick();
          }
        }
      });
    }

    // Colours are resolved once at bind time from the layout's own context.
    Context context = source.getContext();
    target.link = ContextCompat.getColor(context, R.color.link);
    target.grey_dark = ContextCompat.getColor(context, R.color.grey_dark);
  }

  /**
   * Listeners are cleared before the fields so the views stop holding the captured fragment.
   */
  @Override
  public void unbind() {
    WatchTVFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.magListView = null;
    target.stub = null;
    target.videoPayBoxV = null;
    target.scrollView = null;
    target.tabsViewV = null;
    target.listLeft = null;
    target.listRight = null;
    target.groupV = null;
    target.historicalProgramV = null;
    target.advertisementBoxV = null;
    target.advertisementPicV = null;
    target.mAliyunVodPlayerView = null;
    target.listBoxV = null;
    target.listView = null;
    target.naviBackV = null;
  }
}
