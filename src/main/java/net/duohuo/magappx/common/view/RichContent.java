package net.duohuo.magappx.common.view;

/**
 * Parts of a post's rich content.
 */
public class RichContent {

    /** An uploaded video: its attachment id and its thumbnail's. */
    public static class Pic {
        /**
         * Both are attachment ids kept as strings, and are null until set.
         */
        public String videoAid;
        public String thumbAid;
    }
}
