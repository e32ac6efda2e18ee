/*
 * Calls the listener from onLayout when this layout's position in the window differs from the one
 * recorded at the previous layout; the first layout only records a position. Whether the soft
 * keyboard is up is guessed from the visible window frame.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports each move of its frame after the first layout (in window
 * coordinates), and whether the soft keyboard takes part of the window then.
 */
public class LayoutChangeLayout extends LinearLayout {

    public interface OnLayoutChangeListener {
        void onLayoutChange(boolean soft, int l, int t, int oldl, int oldt);
    }

    OnLayoutChangeListener listener;
    int lastLeft;
    int lastTop;
    boolean laidOut;

    public LayoutChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int[] location = new int[2];
        getLocationInWindow(location);
        // laidOut skips the very first pass, when there is no earlier position to compare against.
        if (listener != null && laidOut && (location[0] != lastLeft || location[1] != lastTop)) {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            // soft is true when the visible frame ends above three quarters of the root view's
            // height. For example, with a root of 2000, a visible bottom of 1200 is below 1500,
            // giving true.
            boolean soft = visible.bottom < getRootView().getHeight() * 3 / 4;
            listener.onLayoutChange(soft, location[0], location[1], lastLeft, lastTop);
        }
        // The position is recorded even without a listener, so the next report always compares to
        // the latest one.
        lastLeft = location[0];
        lastTop = location[1];
        laidOut = true;
    }
}
