package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A dot for each page of a ViewPager; the current page's dot is white and wider.
 */
public class PageDotView extends LinearLayout {

    int dotSize = 4;

    public PageDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The dot's height in pixels (a dot is three times as wide as high, four when current). */
    public void setDotSize(int dotSize) {
        // The given size is multiplied by 4: setDotSize(2) gives a dot 8 px high.
        this.dotSize = Math.max(1, dotSize) * 4;
    }

    public void bindPgeView(ViewPager pager, int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot is twice as wide as high; select widens the current one to three times.
            LayoutParams lp = new LayoutParams(dotSize * 2, dotSize);
            lp.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            addView(dot, lp);
        }
        // Colours the dots for the page already showing, before any page change.
        select(pager.getCurrentItem());
        // Each call adds another listener to the pager; the earlier ones stay.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            // A radius of half the height rounds the ends fully.
            shape.setCornerRadius(dotSize / 2f);
            shape.setColor(i == position ? 0xffffffff : 0x80ffffff);
            View dot = getChildAt(i);
            dot.setBackground(shape);
            dot.getLayoutParams().width = i == position ? dotSize * 3 : dotSize * 2;
            // The width was changed in place, so the layout must be asked for again.
            dot.requestLayout();
        }
    }
}
