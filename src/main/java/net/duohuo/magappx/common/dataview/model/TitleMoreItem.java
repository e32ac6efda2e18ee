package net.duohuo.magappx.common.dataview.model;

/**
 * A module's title bar: the title, the 更多 link, whether each shows, and whether a line runs
 * under it.
 */
public class TitleMoreItem {

    /**
     * Set once in the constructor, so a change needs a new item. The constructor takes moreShow
     * before titleShow.
     */
    final String title;
    final String link;
    final boolean moreShow;
    final boolean titleShow;
    final boolean lineShow;

    public TitleMoreItem(String title, String link, boolean moreShow, boolean titleShow, boolean lineShow) {
        this.title = title;
        this.link = link;
        this.moreShow = moreShow;
        this.titleShow = titleShow;
        this.lineShow = lineShow;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public boolean isMoreShow() {
        return moreShow;
    }

    public boolean isTitleShow() {
        return titleShow;
    }

    public boolean isLineShow() {
        return lineShow;
    }
}
