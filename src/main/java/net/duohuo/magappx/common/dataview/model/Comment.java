/*
 * A plain model for one comment, read by CommentDataView. That view changes isApplaud and
 * applaudCount in place after a successful applaud request. Every field is a string except the
 * count and the flag, and no setter checks its value.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * A comment: its text, pictures, author (name, head), time text and applauds.
 */
public class Comment {

    private String id;
    private String content;
    private String pics;
    private String userName;
    private String userHead;
    /**
     * Kept as text and set straight into the row's time view; nothing here parses it.
     */
    private String createTime;
    /**
     * The setter accepts any int, negatives included. Only CommentDataView's own update clamps the
     * count at zero.
     */
    private int applaudCount;
    private boolean isApplaud;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public boolean isApplaud() {
        return isApplaud;
    }

    public void setApplaud(boolean applaud) {
        isApplaud = applaud;
    }
}
