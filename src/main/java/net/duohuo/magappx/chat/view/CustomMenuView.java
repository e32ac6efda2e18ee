/*
 * Rebuilds a horizontal row of equal-width text buttons from a JSON array each time setData is
 * called. Each button routes its link through UrlScheme.toUrl when tapped.
 */
package net.duohuo.magappx.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.UrlScheme;
import net.solrotix.R;

/**
 * An account's bottom menu: a button for each entry ({name, link}) opening its link.
 */
public class CustomMenuView extends LinearLayout {

    public CustomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(JSONArray menu) {
        // Old buttons are dropped first, so calling this again replaces the menu instead of
        // appending to it.
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            // Copied into a final local so each click listener keeps its own entry's link.
            final String link = SafeJsonUtil.getString(menu.getJSONObject(i), "link");
            TextView itemV = new TextView(getContext());
            itemV.setText(SafeJsonUtil.getString(menu.getJSONObject(i), "name"));
            itemV.setGravity(Gravity.CENTER);
            itemV.setTextColor(getResources().getColor(R.color.grey_dark));
            itemV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlScheme.toUrl(getContext(), link);
                }
            });
            // Zero width with weight 1 makes every button take an equal share of the row.
            addView(itemV, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
