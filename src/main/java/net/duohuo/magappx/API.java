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
    }

    public static class User {
        public static final String privacy = host + "/mag/user/v1/user/privacy";
        public static final String loginByPhone = host + "/mag/user/v1/user/loginByPhone";
    }
}
