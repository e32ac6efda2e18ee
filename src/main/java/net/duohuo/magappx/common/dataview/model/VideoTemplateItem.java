/*
 * Filled by fastjson from a video_template entry of operate_config in DataViewHelper and handed to
 * VideoTemplateDataView. The underscored getters and setters tie each field to a JSON key of the
 * same name.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * A video module of a page: whether it shows, its top gap, its title bar (title, more link and
 * their switches) and up to four videos.
 */
public class VideoTemplateItem {

    /**
     * Defaults to true, so an entry with no show key is shown. The two title-bar switches below
     * default to false instead.
     */
    private boolean show = true;
    private String top_blank;
    private String title;
    private String more_link;
    private boolean more_show;
    private boolean title_show;
    /**
     * Stored as given, so the entry's items decide the length. It stays null when the key is
     * absent.
     */
    private List<HotVideoAssemblyBean.ItemsBean> items;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTop_blank() {
        return top_blank;
    }

    public void setTop_blank(String top_blank) {
        this.top_blank = top_blank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMore_link() {
        return more_link;
    }

    public void setMore_link(String more_link) {
        this.more_link = more_link;
    }

    public boolean isMore_show() {
        return more_show;
    }

    public void setMore_show(boolean more_show) {
        this.more_show = more_show;
    }

    public boolean isTitle_show() {
        return title_show;
    }

    public void setTitle_show(boolean title_show) {
        this.title_show = title_show;
    }

    public List<HotVideoAssemblyBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<HotVideoAssemblyBean.ItemsBean> items) {
        this.items = items;
    }
}
