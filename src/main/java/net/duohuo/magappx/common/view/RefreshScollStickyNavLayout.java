package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.solrotix.R;

/**
 * A page of a header, a tab row and a pager: a pull down while it is at its top asks for a
 * refresh, onTopBack tells how the refresh went.
 */
public class RefreshScollStickyNavLayout extends LinearLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    RefreshListener refreshListener;
    View observerView;
    /**
     * -1 means no pull is tracked: the gesture began while the observed view could still scroll
     * up, or the release was already handled.
     */
    float downY = -1;

    public RefreshScollStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The pager is never lower than this (px). */
    public void initViewPagerHeight(int height) {
        findViewById(R.id.id_stickynavlayout_viewpager).setMinimumHeight(height);
    }

    /** The view whose scroll tells whether the page is at its top. */
    public void setObserverView(View observerView) {
        this.observerView = observerView;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /** Whether a tab row shows (the host hides it; the layout needs nothing more). */
    public void hasNavi(boolean hasNavi) {
    }

    /** When the current page was shown last (this layout keeps no refresh time). */
    public void setSystemTime(long time) {
    }

    /** The refresh ended; the message says how. */
    public void onTopBack(boolean done, String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Watches every event of the gesture, also those that a child taking the drag keeps to itself. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // With no observer view set, the page always counts as at its top.
            boolean atTop = observerView == null || !observerView.canScrollVertically(-1);
            downY = atTop ? ev.getY() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            // The pull must pass 80 dp, so on a density of 3 it needs more than 240 px. Without a
            // listener a long pull only ends the tracking.
            if (ev.getY() - downY > getResources().getDisplayMetrics().density * 80 && refreshListener != null) {
                refreshListener.onRefresh();
            }
            downY = -1;
        }
        // Every event is still passed on, so watching never takes a touch from the children.
        return super.dispatchTouchEvent(ev);
    }
}
