/*
 * A plain holder for one content's comment and applaud settings: the URLs to post to, the request
 * key and value, the applaud state and the counts. `CommentApplaudView` reads the URLs, key and
 * value to build its request. It writes the applaud state and count back only after the server
 * confirms. No field is checked or defaulted here.
 */
package net.duohuo.magappx.common.comp.comment;

import java.util.HashMap;
import java.util.Map;

/**
 * How a content's comments and applauds are posted (their URLs and extras), and their counts.
 */
public class CommentInfo {

    private String commentUrl;
    /**
     * The map is created empty and never replaced. The getter returns this live map, so changes
     * made through it are seen by all holders. Adding an existing key replaces its value.
     */
    private final Map<String, String> commentExtras = new HashMap<>();
    private String applaudAddUrl;
    private String applaudCancelUrl;
    /**
     * This chooses the URL for the next tap: false uses `applaudAddUrl` and true uses
     * `applaudCancelUrl`.
     */
    private boolean applaud;
    /**
     * `applaudKey` and `applaudValue` together form the single parameter sent with both the add
     * and cancel requests.
     */
    private String applaudKey;
    private String applaudValue;
    private String shareUrl;
    /**
     * Counts are not clamped here and may be negative; only the view's update floors them at 0.
     */
    private int applaudCount;
    private int commentCount;
    /**
     * This is a second add/cancel URL pair, stored apart from the content's own pair.
     */
    private String commentApplaudAddUrl;
    private String commentApplaudCancelUrl;

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public Map<String, String> getCommentExtras() {
        return commentExtras;
    }

    public void addCommentExtra(String key, String value) {
        commentExtras.put(key, value);
    }

    public String getApplaudAddUrl() {
        return applaudAddUrl;
    }

    public void setApplaudAddUrl(String applaudAddUrl) {
        this.applaudAddUrl = applaudAddUrl;
    }

    public String getApplaudCancelUrl() {
        return applaudCancelUrl;
    }

    public void setApplaudCancelUrl(String applaudCancelUrl) {
        this.applaudCancelUrl = applaudCancelUrl;
    }

    public boolean isApplaud() {
        return applaud;
    }

    public void setApplaud(boolean applaud) {
        this.applaud = applaud;
    }

    public String getApplaudKey() {
        return applaudKey;
    }

    public void setApplaudKey(String applaudKey) {
        this.applaudKey = applaudKey;
    }

    public String getApplaudValue() {
        return applaudValue;
    }

    public void setApplaudValue(String applaudValue) {
        this.applaudValue = applaudValue;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentApplaudAddUrl() {
        return commentApplaudAddUrl;
    }

    public void setCommentApplaudAddUrl(String commentApplaudAddUrl) {
        this.commentApplaudAddUrl = commentApplaudAddUrl;
    }

    public String getCommentApplaudCancelUrl() {
        return commentApplaudCancelUrl;
    }

    public void setCommentApplaudCancelUrl(String commentApplaudCancelUrl) {
        this.commentApplaudCancelUrl = commentApplaudCancelUrl;
    }
}
