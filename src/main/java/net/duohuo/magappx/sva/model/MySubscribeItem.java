/*
 * Bean for a subscribed account: five string fields, each with a getter and setter, none checked
 * or derived, so any field can be null.
 */
package net.duohuo.magappx.sva.model;

/**
 * A media account the user subscribes to.
 */
public class MySubscribeItem {

    private String id;
    private String name;
    private String pic;
    private String remark;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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
