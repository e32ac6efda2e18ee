/*
 * Holds at most one panel view: each addPanel clears the container and fills it with the new
 * panel's view.
 */
package net.duohuo.magappx.circle.show.postpanle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows one panel at a time (the last added).
 */
public class PostPanelContainer extends FrameLayout {

    public PostPanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPanel(IPanel panel) {
        // Removing everything first means earlier panels are dropped, not hidden.
        removeAllViews();
        addView(panel.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
