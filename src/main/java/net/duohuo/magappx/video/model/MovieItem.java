/*
 * Holds one row of the on-demand list. MovieListFragment hands this class to its DataPageAdapter,
 * which fills one per row, and a tap reads getId() to build the video link.
 */
package net.duohuo.magappx.video.model;

/**
 * An on-demand video of the list (duration in seconds).
 */
public class MovieItem {

    /**
     * Goes into the contentId query of the videoContent link when the row is tapped.
     */
    private String id;
    private String title;
    private String coverPicUrl;
    private int duration;
    private int playCount;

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

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
