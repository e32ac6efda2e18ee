/*
 * Bean with a getter and setter for each of its seven string fields; nothing is checked or
 * derived, so any field can be null.
 */
package net.duohuo.magappx.sva.model;

/**
 * A radio station.
 */
public class ListenRadioItem {

    private String id;
    private String name;
    private String remark;
    /**
     * Stored as given; no address is built or validated here.
     */
    private String heardUrl;
    private String link;
    private String codeSource;
    private String backgroundUrl;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHeardUrl() {
        return heardUrl;
    }

    public void setHeardUrl(String heardUrl) {
        this.heardUrl = heardUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCodeSource() {
        return codeSource;
    }

    public void setCodeSource(String codeSource) {
        this.codeSource = codeSource;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }
}
