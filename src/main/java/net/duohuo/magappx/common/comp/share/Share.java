package net.duohuo.magappx.common.comp.share;

/**
 * What sharing a content sends: its picture, title, description and web address, and the app
 * links that open it (toChatUrl, originalUrl).
 */
public class Share {

    /** shareType: the content may be sent to a chat too. */
    public final int shareChat = 1;

    public String platforms;
    public int type;
    public String pic;
    public String title;
    public String description;
    public String url;
    /**
     * Compared with shareChat (1); any other value leaves the chat option out.
     */
    public int shareType;
    public String typeText;
    public String toChatUrl;
    public String originalUrl;
    public String id;
}
