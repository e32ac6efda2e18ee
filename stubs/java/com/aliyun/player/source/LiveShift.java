/*
 * Stand-in for the video player SDK's live time-shift source (see IPlayer): the stream and its
 * timeline address.
 */
package com.aliyun.player.source;

public class LiveShift {

    String url;
    String timeLineUrl;
    String coverPath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimeLineUrl() {
        return timeLineUrl;
    }

    public void setTimeLineUrl(String timeLineUrl) {
        this.timeLineUrl = timeLineUrl;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
