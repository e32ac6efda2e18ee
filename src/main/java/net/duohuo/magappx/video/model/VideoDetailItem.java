/*
 * Holds everything a video's page shows, as nested value classes with getters and setters and no
 * logic. The top level points to the video's Info, which carries its ShareInfo, and to the poster,
 * the recommended videos, the album's name and link, and the album's episodes. The nested classes
 * are static, so each can be built on its own without an enclosing VideoDetailItem.
 */
package net.duohuo.magappx.video.model;

import java.util.List;

/**
 * A video's page: the video (info), who posted it, its recommendations (list), its album and the
 * album's episodes (take_apart_list).
 */
public class VideoDetailItem {

    /**
     * No field has an initial value. Anything never set reads back as null, and the ints read back
     * as 0, so callers must check the lists and objects before using them.
     */
    private Info info;
    private User user;
    private List<Recommend> list;
    /**
     * The album's name and link are plain strings kept beside the episode list, not inside it.
     */
    private String album_name;
    private String album_link;
    /**
     * The album's episodes, each a TakeApartList. Its id field is named videoId, not id as in
     * Recommend.
     */
    private List<TakeApartList> take_apart_list;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Recommend> getList() {
        return list;
    }

    public void setList(List<Recommend> list) {
        this.list = list;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getAlbum_link() {
        return album_link;
    }

    public void setAlbum_link(String album_link) {
        this.album_link = album_link;
    }

    public List<TakeApartList> getTake_apart_list() {
        return take_apart_list;
    }

    public void setTake_apart_list(List<TakeApartList> take_apart_list) {
        this.take_apart_list = take_apart_list;
    }

    /** The video itself. */
    public static class Info {
        /**
         * Kept as a string, like the ids of MovieItem and Recommend.
         */
        private String videoContentId;
        private String title;
        private String source;
        private int duration;
        private int playCount;
        /**
         * There are two cover fields. coverPicTburl has accessors; coverPicUrl has none and is
         * public, so it is read and written directly as a field.
         */
        private String coverPicTburl;
        public String coverPicUrl;
        private String videoUrl;
        /**
         * isIframe and isPraise are ints rather than booleans, so callers compare them as numbers;
         * unset, they read 0.
         */
        private int isIframe;
        /**
         * iframeUrl sits beside videoUrl. Nothing in this class chooses between them.
         */
        private String iframeUrl;
        private String codeSource;
        private int isPraise;
        /**
         * Null unless set; it holds the picture, title, des text and target link used when
         * sharing.
         */
        private ShareInfo shareInfo;

        public String getVideoContentId() {
            return videoContentId;
        }

        public void setVideoContentId(String videoContentId) {
            this.videoContentId = videoContentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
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

        public String getCoverPicTburl() {
            return coverPicTburl;
        }

        public void setCoverPicTburl(String coverPicTburl) {
            this.coverPicTburl = coverPicTburl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getIsIframe() {
            return isIframe;
        }

        public void setIsIframe(int isIframe) {
            this.isIframe = isIframe;
        }

        public String getIframeUrl() {
            return iframeUrl;
        }

        public void setIframeUrl(String iframeUrl) {
            this.iframeUrl = iframeUrl;
        }

        public String getCodeSource() {
            return codeSource;
        }

        public void setCodeSource(String codeSource) {
            this.codeSource = codeSource;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }
    }

    /** What sharing the video shows. */
    public static class ShareInfo {
        /**
         * All four are strings with no defaults, so any that are never set stay null.
         */
        private String sharePic;
        private String title;
        private String des;
        private String shareUrl;

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /** Who posted the video. */
    public static class User {
        /**
         * The poster is reduced to a name; no id is held.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** A recommended video. */
    public static class Recommend {
        /**
         * Each recommendation carries its own videoUrl next to its id and cover.
         */
        private String id;
        private String title;
        private String coverPicUrl;
        private String videoUrl;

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

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /** An episode of the video's album. */
    public static class TakeApartList {
        /**
         * The episode's id is named videoId, and its picture field is coverPic rather than
         * coverPicUrl as in Recommend and MovieItem.
         */
        private String videoId;
        private String title;
        private String coverPic;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }
    }
}
