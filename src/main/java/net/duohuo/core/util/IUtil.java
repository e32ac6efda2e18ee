/*
 * Converts dip sizes to pixels and reads the screen width, height and status bar height from the
 * application context's resources. It also attaches view behaviour, such as hiding the keyboard
 * and dimming a view while it is pressed.
 */
package net.duohuo.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.duohuo.core.ioc.Ioc;

/**
 * Screen size and view helpers.
 */
public class IUtil {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
        // plus 0.5 is 5.0, giving 5 px instead of 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return Ioc.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return Ioc.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight() {
        Resources res = Ioc.getApplicationContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier answers 0 when the platform has no such dimen, and then the height is
        // reported as 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Dims the view while it is pressed. */
    public static void touchAlpha(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                v.setAlpha(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ? 0.5f : 1f);
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs; UP and CANCEL restore full opacity.
                return false;
            }
        });
    }
}
