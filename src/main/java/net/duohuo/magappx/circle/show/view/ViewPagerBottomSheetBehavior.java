/*
 * Tracks whether a sheet view is expanded or collapsed and mirrors that in the view's visibility.
 * The sheet starts collapsed and hidden. `setState` is the only way the state changes, and it
 * tells the registered callback about each real change.
 */
package net.duohuo.magappx.circle.show.view;

import android.view.View;

/**
 * A bottom sheet: the panel shows (STATE_EXPANDED, 3) or is put away (STATE_COLLAPSED, 4).
 */
public class ViewPagerBottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    final View sheet;
    int state = STATE_COLLAPSED;
    BottomSheetCallback callback;

    ViewPagerBottomSheetBehavior(View sheet) {
        this.sheet = sheet;
        sheet.setVisibility(View.GONE);
    }

    public static ViewPagerBottomSheetBehavior from(View sheet) {
        return new ViewPagerBottomSheetBehavior(sheet);
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Setting the state it already has returns early, so the callback only hears real changes.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Any state other than 3 hides the view, not just 4.
        sheet.setVisibility(state == STATE_EXPANDED ? View.VISIBLE : View.GONE);
        if (callback != null) {
            // `onSlide` gets 1 for expanded and 0 for any other state, and it fires before
            // `onStateChanged`.
            callback.onSlide(sheet, state == STATE_EXPANDED ? 1 : 0);
            callback.onStateChanged(sheet, state);
        }
    }
}
