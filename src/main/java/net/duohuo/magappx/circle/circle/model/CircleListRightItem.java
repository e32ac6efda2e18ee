package net.duohuo.magappx.circle.circle.model;

/**
 * A row of a grouped right-hand list: a group title row (title set) or an entry; catid is the
 * group it belongs to.
 */
public class CircleListRightItem {

    private String title;
    /**
     * A title row and its entries carry the same catid, which is what ties them together.
     */
    private String catid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }
}
