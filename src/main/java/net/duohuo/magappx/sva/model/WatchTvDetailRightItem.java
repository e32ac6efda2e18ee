/*
 * Bean for one programme of a day: five string fields, each with a getter and setter, none
 * checked.
 */
package net.duohuo.magappx.sva.model;

/**
 * A programme of a channel's day.
 */
public class WatchTvDetailRightItem {

    private String name;
    private String time;
    private String link;
    private String codeSource;
    /**
     * Getter name getIs_now keeps the underscore, so the property is is_now.
     */
    private String is_now;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
}
