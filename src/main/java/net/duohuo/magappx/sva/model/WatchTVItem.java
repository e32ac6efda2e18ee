/*
 * Bean for one TV channel with eight string fields, each with a getter and setter; WatchTvListItem
 * extends it unchanged, so grid cards and list rows carry the same fields.
 */
package net.duohuo.magappx.sva.model;

/**
 * A TV channel card of the grid.
 */
public class WatchTVItem {

    private String id;
    private String name;
    private String headUrl;
    private String backgroundUrl;
    private String link;
    private String codeSource;
    /**
     * The getter keeps the underscore, giving the property name is_now.
     */
    private String is_now;
    /**
     * Stored alongside is_now; nothing here links the two fields.
     */
    private String nowName;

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

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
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

    public String getIs_now() {
        return is_now;
    }

    public void setIs_now(String is_now) {
        this.is_now = is_now;
    }

    public String getNowName() {
        return nowName;
    }

    public void setNowName(String nowName) {
        this.nowName = nowName;
    }
}
