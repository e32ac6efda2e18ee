/*
 * Binds the annotated fields of ListenRadioFragment. The constructor looks up each required view
 * by id in the inflated root, casts it to the field's type and reads the two tab colors from
 * resources. unbind clears the view references and may run only once.
 */
package net.duohuo.magappx.sva.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.common.view.MagListView;
import net.solrotix.R;

public class ListenRadioFragment_ViewBinding implements Unbinder {
    private ListenRadioFragment target;

    @UiThread
    public ListenRadioFragment_ViewBinding(ListenRadioFragment target, View source) {
        this.target = target;

        target.fmBoxV = Utils.findRequiredViewAsType(source, R.id.fm_box, "field 'fmBoxV'", ViewGroup.class);
        target.picBackV = Utils.findRequiredViewAsType(source, R.id.pic_back, "field 'picBackV'", FrescoImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'scrollView'", HorizontalScrollView.class);
        target.tabsViewV = Utils.findRequiredViewAsType(source, R.id.tabs_view, "field 'tabsViewV'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
        target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);

        Context context = source.getContext();
        // Colors are resolved once here; they are primitives, so unbind does not reset them.
        target.grey_dark = ContextCompat.getColor(context, R.color.grey_dark);
        target.link = ContextCompat.getColor(context, R.color.link);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenRadioFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fmBoxV = null;
        target.picBackV = null;
        target.scrollView = null;
        target.tabsViewV = null;
        target.listView = null;
        target.mAliyunVodPlayerView = null;
    }
}
