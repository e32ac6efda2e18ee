/*
 * Holds one group push message as plain fields with getters and setters. The fields do no parsing
 * or checking and stay null until set. The sender stays a raw fastjson JSONObject, so readers pull
 * its keys out themselves.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A message pushed to a chat group: who sent it, when (as text), its title, cover and link.
 */
public class GroupPushBean {

    /**
     * Not flattened into fields; callers read keys such as the name from this object directly.
     */
    private JSONObject user;
    private String pushText;
    private String title;
    private String cover;
    private String link;

    public JSONObject getUser() {
        return user;
    }

    public void setUser(JSONObject user) {
        this.user = user;
    }

    public String getPushText() {
        return pushText;
    }

    public void setPushText(String pushText) {
        this.pushText = pushText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
