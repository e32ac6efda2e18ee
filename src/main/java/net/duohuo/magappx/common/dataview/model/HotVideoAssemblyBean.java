/*
 * Serves only as the holder of the nested ItemsBean class; the outer class has no fields.
 * VideoTemplateItem lists its videos as ItemsBean, and the underscored names such as cover_pic_url
 * are the property names fastjson maps.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * A set of videos (see ItemsBean).
 */
public class HotVideoAssemblyBean {

    /** A video of a set: cover, length in seconds, title and link. */
    public static class ItemsBean {

        private String cover_pic_url;
        /**
         * An int, so a video whose data has no duration keeps the default 0.
         */
        private int duration;
        private String title;
        private String link;

        public String getCover_pic_url() {
            return cover_pic_url;
        }

        public void setCover_pic_url(String cover_pic_url) {
            this.cover_pic_url = cover_pic_url;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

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
    }
}
