/*
 * Stand-in for the tab-strip library (see MagicIndicator): a title that shows whether it is the
 * selected one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
