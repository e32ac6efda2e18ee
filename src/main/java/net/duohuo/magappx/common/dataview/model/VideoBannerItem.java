package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * A video slide module, or one card of the video banner (videoPath, coverPath); picItems are
 * its slides when given with it.
 */
public class VideoBannerItem extends PicSlideItem {

    private String videoPath;
    private String coverPath;
    /**
     * Null when the slides don't come with the module.
     */
    private List<PicItem> picItems;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<PicItem> getPicItems() {
        return picItems;
    }

    public void setPicItems(List<PicItem> picItems) {
        this.picItems = picItems;
    }
}
