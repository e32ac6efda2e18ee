/*
 * Keeps one TextView per Tab in step with a ViewPager. addTabs rebuilds the row and bindPage hooks
 * the pager, and the two may come in either order, since each marks the pager's current page if it
 * can. Page events first recolor the row through select and are then passed on to the optional
 * outside listener.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.duohuo.magappx.common.dataview.model.Tab;
import net.solrotix.R;

import java.util.List;

/**
 * A row of tab names bound to a ViewPager: the current page's name is marked, a tap turns to its
 * page.
 */
public class SecTabView extends LinearLayout {

    /**
     * Stays null until bindPage, so until then a tab tap turns no page and addTabs marks tab 0.
     */
    ViewPager pager;
    /**
     * Read at each page event, so it can be set before or after bindPage.
     */
    ViewPager.OnPageChangeListener listener;

    public SecTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Drops the old tabs first. An empty list leaves an empty row.
     */
    public void addTabs(List<Tab> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tabV = new TextView(getContext());
            tabV.setText(tabs.get(i).name);
            tabV.setGravity(Gravity.CENTER);
            tabV.setTextSize(15);
            tabV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setCurrentItem(index);
                    }
                }
            });
            // Width 0 with weight 1 gives each tab an equal share, e.g. four tabs in a 360 px row
            // get 90 px each.
            addView(tabV, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    public void bindPage(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The row is recolored before the outside listener hears of the change.
                select(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        // Marks the current page for tabs that addTabs has already made.
        select(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A position with no tab marks none. The cast needs every child to be a TextView, which holds
     * while addTabs is the only code that adds children.
     */
    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.link : R.color.grey_dark));
        }
    }
}
