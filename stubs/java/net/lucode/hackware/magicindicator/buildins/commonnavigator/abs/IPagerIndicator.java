/*
 * Stand-in for the tab-strip library (see MagicIndicator): a mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    void onPageSelected(View title);
}
