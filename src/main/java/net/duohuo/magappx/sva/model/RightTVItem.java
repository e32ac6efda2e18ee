/*
 * Bean for a programme-list row; its getters and setters keep underscores, so the property is
 * is_now, matching a key spelt that way.
 */
package net.duohuo.magappx.sva.model;

/**
 * A row of a channel's programme list: a day header (only day set) or a programme.
 */
public class RightTVItem {

    private String day;
    private String name;
    private String time;
    /**
     * Kept as text; nothing here turns it into a flag, so readers compare the string themselves.
     */
    private String is_now;
    private String link;
    private String codeSource;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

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

    public String getIs_now() {
        return is_now;
    }

    public void setIs_now(String is_now) {
        this.is_now = is_now;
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
}
