package net.duohuo.magappx.common.dataview.model;

/**
 * A slide module of a page: the ad place its slides come from, its height style (1 square, 2 4:3,
 * 3 16:9, 4 4:1, 5 5:1, 6 sh:sw) and whether titles show.
 */
public class PicSlideItem {

    private String place;
    /**
     * For example style 3 makes the height width x 9/16, and style 6 takes the ratio from sh and
     * sw.
     */
    private int style;
    /**
     * sh and sw are kept as strings and count only for style 6.
     */
    private String sh;
    private String sw;
    private boolean titleShow;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public boolean getTitleShow() {
        return titleShow;
    }

    public void setTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
    }
}
