/*
 * Stand-in for the video player SDK's address source (see IPlayer).
 */
package com.aliyun.player.source;

public class UrlSource {

    String uri;
    String coverPath;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
