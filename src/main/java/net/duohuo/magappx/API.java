/*
 * Holds the server endpoint addresses as string constants. Each is formed by appending a path to
 * host and grouped in a nested class by area: chat, common, media, video and user. Every address
 * is a compile-time constant expression, so classes that use one get its text copied in when
 * compiled. After changing host or a path, those callers must be recompiled too.
 */
package net.duohuo.magappx;

/**
 * Server addresses.
 */
public class API {

    /**
     * Every address below starts with this value; because it is a constant, each concatenation is
     * folded at compile time rather than at run time.
     */
    public static final String host = "http://app.example";

    public static class Chat {
        public static final String getGroupPushPage = host + "/mag/easemob/ChatGroups/getGroupPushPage";
    }

    public static class Common {
        public static final String uploadPic = host + "/mag/common/v1/upload/uploadPic";
        public static final String getLccload = host + "/mag/common/v1/config/getLccload";
    }

    public static class Media {
        public static final String getNewspaperGroups = host + "/mag/city/v1/media/getNewspaperGroups";
        public static final String getMediaTypeList = host + "/mag/city/v1/media/getMediaTypeList";
    }

    /**
     * Comments and videos each have their own add and cancel pair of applaud addresses, and adding
     * a comment has one address of its own.
     */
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
        public static final String registerPhoneCodeValidate = host + "/mag/user/v1/user/registerPhoneCodeValidate";
        public static final String bindWx = host + "/mag/user/v1/user/bindWx";
        public static final String bindQQ = host + "/mag/user/v1/user/bindQQ";
        public static final String wxLogin = host + "/mag/user/v1/user/wxLogin";
        public static final String qqLogin = host + "/mag/user/v1/user/qqLogin";
        public static final String changePhone = host + "/mag/user/v1/user/changePhone";
        /**
         * The constant is named userInfo but points at the myInfo path.
         */
        public static final String userInfo = host + "/mag/user/v1/user/myInfo";
    }
}
