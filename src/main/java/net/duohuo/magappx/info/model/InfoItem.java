/*
 * Holds one article row, with getters and setters. Only isReadContent is changed by the row view,
 * which sets it on a tap.
 */
package net.duohuo.magappx.info.model;

/**
 * An article row: title, picture, source, link, and whether it was read here.
 */
public class InfoItem {

    /**
     * Also the key for read records.
     */
    private String id;
    private String title;
    private String pic;
    private String source;
    private String link;
    /**
     * False until set. A false value alone does not mean unread, since bindView also checks the
     * stored record.
     */
    private boolean isReadContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isReadContent() {
        return isReadContent;
    }

    public void setReadContent(boolean readContent) {
        isReadContent = readContent;
    }
}
