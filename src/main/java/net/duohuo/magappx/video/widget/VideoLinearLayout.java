/*
 * A LinearLayout that stops the current video of a bound VideoBannerDataView adapter when the
 * layout leaves the window, so playback ends with the view. The four constructors only pass
 * through to LinearLayout.
 */
package net.duohuo.magappx.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.duohuo.magappx.common.dataview.VideoBannerDataView;

public class VideoLinearLayout extends LinearLayout {
    public VideoLinearLayout(Context context) {
        super(context);
    }

    public VideoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mVideoBannerAdapter!=null) {
            mVideoBannerAdapter.stopCurVideoView();
        }
    }

    /**
     * Set through bindAdapter, and binding again replaces the earlier adapter. While it is null,
     * detaching stops nothing.
     */
    private VideoBannerDataView.VideoBannerAdapter mVideoBannerAdapter;

    public void bindAdapter(VideoBannerDataView.VideoBannerAdapter videoBannerAdapter) {
        this.mVideoBannerAdapter = videoBannerAdapter;
    }
}
