package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.duohuo.magappx.common.model.TabConfig;

/**
 * The bar over a launcher tab's page, drawn as the tab configuration says: its background colour
 * and, when navi_middle is 1, its title in the title colour. A tap asks the page to go to its top.
 */
public class NavibarView extends FrameLayout {

    final TextView titleV;
    ScollerTopCallback scollerTopCallback;

    public NavibarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleV = new TextView(context);
        titleV.setTextSize(18);
        addView(titleV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scollerTopCallback != null) {
                    scollerTopCallback.scollToTop();
                }
            }
        });
    }

    /** Draws the bar of the launcher tab at homePosition. */
    public void setData(int homePosition) {
        // homePosition must be a valid tab index or get throws IndexOutOfBoundsException.
        TabConfig.TabBean tab = TabConfig.getInstance().getTabs().get(homePosition);
        // An empty colour leaves the colour already on the bar; a malformed one makes parseColor
        // throw.
        if (!TextUtils.isEmpty(tab.getNavi_bg_color())) {
            setBackgroundColor(Color.parseColor(tab.getNavi_bg_color()));
        }
        // The title is set even when hidden, so turning navi_middle on needs no new call.
        titleV.setText(tab.getNavi_title());
        if (!TextUtils.isEmpty(tab.getNavi_title_color())) {
            titleV.setTextColor(Color.parseColor(tab.getNavi_title_color()));
        }
        titleV.setVisibility(tab.getNavi_middle() == 1 ? VISIBLE : GONE);
    }

    public void setScollerToTopCallback(ScollerTopCallback callback) {
        this.scollerTopCallback = callback;
    }
}
