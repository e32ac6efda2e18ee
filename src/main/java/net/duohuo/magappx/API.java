package net.duohuo.magappx;

/**
 * Server addresses.
 */
public class API {

    public static final String host = "http://app.example";

    public static class Chat {
        public static final String getGroupPushPage = host + "/mag/easemob/ChatGroups/getGroupPushPage";
    }

    public static class Common {
        public static final String uploadPic = host + "/mag/common/v1/upload/uploadPic";
    }

    public static class Media {
        public static final String getNewspaperGroups = host + "/mag/city/v1/media/getNewspaperGroups";
        public static final String getMediaTypeList = host + "/mag/city/v1/media/getMediaTypeList";
    }

    public static class Video {
        public static final String videoList = host + "/mag/video/v1/video/getVideoList";
        public static final String videoDetail = host + "/mag/video/v1/video/videoDetail";
        public static final String takeApartList = host + "/mag/video/v1/video/takeApartList";
        public static final String playCount = host + "/mag/video/v1/video/videoPlayNumCount";
        public static final String showCommentv2 = host + "/mag/video/v1/comment/showCommentv2";
        public static final String contentAddComment = host + "/mag/video/v1/comment/contentAddComment";
        public static final String applaudComment = host + "/mag/video/v1/comment/applaudComment";
        public static final String cancelApplaudComment = host + "/mag/video/v1/comment/cancelApplaudComment";
        public static final String contentAddApplaud = host + "/mag/video/v1/video/contentAddApplaud";
        public static final String contentCancelApplaud = host + "/mag/video/v1/video/contentCancelApplaud";
    }

    public static class User {
        public static final String privacy = host + "/mag/user/v1/user/privacy";
        public static final String loginByPhone = host + "/mag/user/v1/user/loginByPhone";
    }
}
