package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * A slide: title, link, its pictures (the first is the cover) and videos (the first plays).
 */
public class PicItem {

    private String title;
    private String link;
    /**
     * Only the first picture is the cover; a null or empty list leaves no cover.
     */
    private List<Pic> picArr;
    /**
     * Video addresses; only the first plays, the others are just kept.
     */
    private List<String> videos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<Pic> getPicArr() {
        return picArr;
    }

    public void setPicArr(List<Pic> picArr) {
        this.picArr = picArr;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    /** A picture of a slide. */
    public static class Pic {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
