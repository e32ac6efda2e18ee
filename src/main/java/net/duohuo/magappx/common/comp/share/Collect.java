/*
 * Holds one favourited item as plain get and set pairs for its picture, owner user id, title, key,
 * category name, link, type and id, all kept as strings. It has no logic or checks: each setter
 * stores its argument as given, null included, and no field has a default value.
 */
package net.duohuo.magappx.common.comp.share;

/**
 * A content as the user's favourites keep it.
 */
public class Collect {

    private String pic;
    private String userId;
    private String title;
    private String key;
    private String catName;
    private String link;
    private String type;
    /**
     * The id is a string like every other field, so a numeric id keeps whatever text form it was
     * given in.
     */
    private String id;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
