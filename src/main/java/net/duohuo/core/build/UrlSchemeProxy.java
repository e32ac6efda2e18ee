package net.duohuo.core.build;

import android.content.Context;
import android.net.Uri;

import net.duohuo.magappx.UrlScheme;

/**
 * Builds the app's links by name: each setter adds a param, go() / goForResult(code) open the
 * link through UrlScheme.
 */
public class UrlSchemeProxy {

    public static SimpleEdit simple_edit(Context context) {
        return new SimpleEdit(context);
    }

    public static ImageZoom image_zoom(Context context) {
        return new ImageZoom(context);
    }

    /** The media center (all media accounts by type). */
    public static Builder<?> mediaCenter(Context context) {
        // Has no public setters, so the link is just its name.
        return new Builder(context, "mediaCenter");
    }

    public static class Builder<B extends Builder<B>> {
        final Context context;
        final StringBuilder link;

        Builder(Context context, String name) {
            this.context = context;
            this.link = new StringBuilder(UrlScheme.appcode + "://" + name);
        }

        @SuppressWarnings("unchecked")
        B param(String key, String value) {
            // The first param opens the query with '?', the rest join with '&'; values are
            // percent-encoded, keys go as they are. E.g. title "a b" then content "c" gives
            // ?title=a%20b&content=c.
            link.append(link.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(Uri.encode(value));
            // Lets a subclass's setters chain with its own type.
            return (B) this;
        }

        /**
         * Each call opens the link again; a setter called after still adds to the same link.
         */
        public void go() {
            UrlScheme.toUrl(context, link.toString());
        }

        public void goForResult(int requestCode) {
            UrlScheme.toUrl(context, link.toString(), requestCode);
        }
    }

    /** Edits one text and posts it to url under contentKey, with the fields of commonJsonStr. */
    public static class SimpleEdit extends Builder<SimpleEdit> {
        SimpleEdit(Context context) {
            super(context, "simple_edit");
        }

        public SimpleEdit url(String url) {
            return param("url", url);
        }

        public SimpleEdit contentKey(String contentKey) {
            return param("contentKey", contentKey);
        }

        public SimpleEdit title(String title) {
            return param("title", title);
        }

        public SimpleEdit commonJsonStr(String commonJsonStr) {
            return param("commonJsonStr", commonJsonStr);
        }

        public SimpleEdit content(String content) {
            return param("content", content);
        }
    }

    /** Crops a picture file to a square, compressed to the given JPEG quality, into topath. */
    public static class ImageZoom extends Builder<ImageZoom> {
        ImageZoom(Context context) {
            super(context, "image_zoom");
        }

        public ImageZoom file(String file) {
            return param("file", file);
        }

        public ImageZoom topath(String topath) {
            return param("topath", topath);
        }

        /**
         * The quality goes as text, as given.
         */
        public ImageZoom compress(String compress) {
            return param("compress", compress);
        }
    }
}
