/*
 * Bean for one right-hand newspaper row, parsed by fillRight from objects to which it added catid,
 * plus title on the first of each group; getCatid, which the scroll listener calls, is inherited
 * from CircleListRightItem, not declared here.
 */
package net.duohuo.magappx.sva.model;

import net.duohuo.magappx.circle.circle.model.CircleListRightItem;

/**
 * A row of the newspaper list: a group title (title set) or a paper.
 */
public class RightReadNewspaperItem extends CircleListRightItem {

    private String id;
    private String name;
    private String heardPic;
    private String remark;
    /**
     * A paper's link; title rows are built from a title alone and so leave this null.
     */
    private String link;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeardPic() {
        return heardPic;
    }

    public void setHeardPic(String heardPic) {
        this.heardPic = heardPic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
