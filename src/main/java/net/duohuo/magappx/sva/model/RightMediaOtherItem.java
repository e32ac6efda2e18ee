package net.duohuo.magappx.sva.model;

import net.duohuo.magappx.circle.circle.model.CircleListRightItem;

/**
 * A media account of the media groups' right-hand list (or its group's title row); isOrder: the
 * user subscribes to it.
 */
public class RightMediaOtherItem extends CircleListRightItem {

    private String id;
    private String name;
    private String heardPic;
    private String remark;
    private String link;
    public boolean isOrder;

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
