/*
 * Stand-in for the tab-strip library (see MagicIndicator): what the navigator shows.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public abstract class CommonNavigatorAdapter {

    public CommonNavigator navigator;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** null: no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);

    public void notifyDataSetChanged() {
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }
}
