/*
 * Binds the channel detail page's views into the activity: the two programme lists, the video
 * player view, an empty-state stub and the pay box. Taps on the back view go to naviBackClick
 * through a debounced listener. unbind clears those fields and that one listener, and it may run
 * only once.
 */
package net.duohuo.magappx.sva;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.solrotix.R;

public class WatchTvDetailActivity_ViewBinding implements Unbinder {
  private WatchTvDetailActivity target;
  /**
   * A second reference to the back view, so unbind can detach its listener after target.naviBackV
   * has been nulled.
   */
  private View viewNaviBacks;

  public WatchTvDetailActivity_ViewBinding(WatchTvDetailActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WatchTvDetailActivity_ViewBinding(final WatchTvDetailActivity target, View source) {
    this.target = target;

    target.navigatorBar = Utils.findRequiredView(source, R.id.navigator_bar, "field 'navigatorBar'");
    View view = Utils.findRequiredView(source, R.id.navi_backs, "field 'naviBackV' and method 'naviBackClick'");
    target.naviBackV = view;
    viewNaviBacks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackClick();
      }
    });
    target.listLeft = Utils.findRequiredViewAsType(source, R.id.listleft, "field 'listLeft'", ListView.class);
    target.listRight = Utils.findRequiredViewAsType(source, R.id.listright, "field 'listRight'", ListView.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.naviBackTextV = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'naviBackTextV'", TextView.class);
    // Bound as a ViewStub. After the stub is inflated it leaves the view hierarchy, and this field
    // still refers to the detached stub.
    target.stub = Utils.findRequiredViewAsType(source, R.id.empty_box, "field 'stub'", ViewStub.class);
    target.videoPayBoxV = Utils.findRequiredViewAsType(source, R.id.video_pay_box, "field 'videoPayBoxV'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WatchTvDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigatorBar = null;
    target.naviBackV = null;
    target.listLeft = null;
    target.listRight = null;
    target.mAliyunVodPlayerView = null;
    target.naviBackTextV = null;
    target.stub = null;
    target.videoPayBoxV = null;

    viewNaviBacks.setOnClickListener(null);
    viewNaviBacks = null;
  }
}
